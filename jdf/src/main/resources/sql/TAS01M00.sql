-- TAS01M00: the table that ExcelTest exports to .xls
CREATE TABLE TAS01M00 (
    YYYY        CHAR(4)      NOT NULL,
    EMP_NO      VARCHAR(10)  NOT NULL,
    TRN_DOC_TP  CHAR(1),
    RGDT_YY_CNT INTEGER,
    MAR_CODE    VARCHAR(10),
    APR_CODE    VARCHAR(10),
    MAY_CODE    VARCHAR(10),
    NAME        VARCHAR(50),
    WORK_DT     DATETIME,
    PRIMARY KEY (YYYY, EMP_NO)
);
