package com.syroria.jdf.util;

/**
 * Number utilities.<br>
 */
public class NumberUtil {

    /** ROUND **/
    public final static int ROUND = 1;
    /** TRUNC **/
    public final static int TRUNC = 2;
    /** CEIL   **/
    public final static int CEIL  = 3;
    /** FLOOR  **/
    public final static int FLOOR = 4;

    /** rounding threshold digit **/
    private static final int base = 5;

    private NumberUtil() {}

    /**
     * Rounds origin at the 10^(-pos) place. pos >= 0 returns origin unchanged.
     */
    public static int round(int origin, int pos){
      if (pos >= 0)
        return origin;

      int ret       = 0;
      int org       = 0;
      int loc    = 0;
      int dis_val   = 0;
      byte sgn = 0;

      org = Math.abs(origin);
      ret = org;
      sgn = (byte)(origin < 0? -1 : 1);


      if (pos < 0) {
        loc    = (int) Math.pow(10,-pos);
        ret       = (org / loc) * loc;
        dis_val   = org - ret;
        if (dis_val >= (loc * base / 10))
          ret += loc;
      }
      return ret * sgn;
    }
  /**
     * Rounds origin at the 10^(-pos) place. pos >= 0 returns origin unchanged.
     */
    public static long round(long origin, int pos){
      if (pos >= 0)
        return origin;

      long ret       = 0;
      long org       = 0;
      long loc    = 0;
      long dis_val   = 0;
      int sgn        = 0;

      org = Math.abs(origin);
      ret = org;
      sgn = (origin < 0? -1 : 1);


      if (pos < 0) {
        loc    = (long) Math.pow(10,-pos);
        ret       = (org / loc) * loc;
        dis_val   = org - ret;
        if (dis_val >= ((loc * base) / 10))
          ret += loc;
      }
      return  ret * sgn;
    }


  /**
     * Rounds origin; pos > 0 is the number of decimal places,
     * pos <= 0 rounds at the 10^(-pos) place.
     */
    public static float round(float origin, int pos){

      float  org       = Math.abs(origin);
      float  ret       = org;
      float dis_val    = 0f;
      int sgn          = (origin < 0 ? -1 : 1);

      float  loc       = (float) Math.pow(10, Math.abs(pos));

      if (pos <= 0) {
        ret       = (long)(org / loc) * loc;
        dis_val   = org - ret;
        if (dis_val >= ((loc * base) / 10))
          ret += loc;

      } else {
        ret       = (long)(org * loc);
        dis_val   = org - (ret / (loc * 1f));
        if (dis_val >= (base / (loc * 10f)))
          ret += 1f;

        ret = ret/(1f * loc);
      }
      return ret * sgn;
  }

  /**
     * Rounds origin; pos > 0 is the number of decimal places,
     * pos <= 0 rounds at the 10^(-pos) place.
     */
    public static double round(double origin, int pos){

      double  ret       = Math.abs(origin);
      double  org       = ret;
      double dis_val    = 0.0;
      int sgn    = (origin < 0 ? -1 : 1);

      long  loc       = (long) Math.pow(10, Math.abs(pos));

      if (pos <= 0) {
          loc    = (long) Math.pow(10,-pos);
          ret       = (long)adjustDouble((ret / loc), pos) * loc;
          dis_val   = org - ret;
          if (dis_val >= (((double) loc * base) /10.0))
            ret += loc;

      } else {
        ret       = (long)adjustDouble(org * loc, pos);
        dis_val = adjustDouble(org -  (ret/(loc * 1.0)), pos);
        if (dis_val  >= (base / (loc * 10.0)))
          ret += 1.0;

        ret = ret/(1.0 * loc);
      }

      return ret * sgn;
    }

  /**
     * Truncates origin at the 10^(-pos) place. pos >= 0 returns origin unchanged.
     */
    public static int trunc(int origin, int pos){
      if (pos >= 0)
        return origin;

      int ret       = 0;
      int org       = 0;
      int loc    = 0;
      byte sgn       = 0;

      org = Math.abs(origin);
      ret = org;
      sgn = (byte)(origin < 0? -1 : 1);


      if (pos < 0) {
        loc    = (int) Math.pow(10,-pos);
        ret       = (org / loc) * loc;
      }
      return ret * sgn;
    }

  /**
     * Truncates origin at the 10^(-pos) place. pos >= 0 returns origin unchanged.
     */
    public static long trunc(long origin, int pos){
      if (pos >= 0)
        return origin;

      long ret       = 0;
      long org       = 0;
      long loc    = 0;
      int sgn        = 0;

      org = Math.abs(origin);
      ret = org;
      sgn = (origin < 0? -1 : 1);


      if (pos < 0) {
        loc    = (long) Math.pow(10,-pos);
        ret       = (org / loc) * loc;
      }
      return  ret * sgn;
    }


  /**
     * Truncates origin; pos > 0 is the number of decimal places,
     * pos <= 0 truncates at the 10^(-pos) place.
     */
    public static float trunc(float origin, int pos){

      float  org       = Math.abs(origin);
      float  ret       = org;
      float dis_val    = 0f;
      int sgn          = (origin < 0 ? -1 : 1);

      float  loc       = (float) Math.pow(10, Math.abs(pos));

      if (pos <= 0) {
        ret       = (long)(org / loc) * loc;
      } else {
        org       = (long)(org * loc);
        ret = org/(1f * loc);
      }
      return ret * sgn;
  }

  /**
     * Truncates origin; pos > 0 is the number of decimal places,
     * pos <= 0 truncates at the 10^(-pos) place.
     */
    public static double trunc(double origin, int pos){

      double  ret       = Math.abs(origin);
      double  org       = ret;
      double dis_val    = 0.0;
      int sgn    = (origin < 0 ? -1 : 1);

      long  loc       = (long) Math.pow(10, Math.abs(pos));

      if (pos <= 0) {
          loc    = (long) Math.pow(10,-pos);
          ret       = (long)adjustDouble((ret / loc), pos) * loc;
      } else {
        ret       = ((long)adjustDouble(org * loc,pos) / (loc * 1.0));
      }
      return  ret * sgn;
    }
  /**
     * Raises origin at the 10^(-pos) place. pos >= 0 returns origin unchanged.
     */
    public static int ceil(int origin, int pos){
      if (pos >= 0)
        return origin;

      int ret       = 0;
      int org       = 0;
      int loc    = 0;
      int dis_val   = 0;
      byte sgn = 0;

      org = Math.abs(origin);
      ret = org;
      sgn = (byte)(origin < 0? -1 : 1);


      if (pos < 0) {
        loc    = (int) Math.pow(10,-pos);
        ret       = (org / loc) * loc;
        dis_val   = org - ret;
        if (dis_val > 0)
          ret += loc;
      }
      return ret * sgn;
    }
    /**
     * Raises origin at the 10^(-pos) place. pos >= 0 returns origin unchanged.
     */
    public static long ceil(long origin, int pos){
      if (pos >= 0)
        return origin;

      long ret       = 0;
      long org       = 0;
      long loc    = 0;
      long dis_val   = 0;
      int sgn        = 0;

      org = Math.abs(origin);
      ret = org;
      sgn = (origin < 0? -1 : 1);


      if (pos < 0) {
        loc    = (long) Math.pow(10,-pos);
        ret       = (org / loc) * loc;
        dis_val   = org - ret;
        if (dis_val > 0)
          ret += loc;
      }
      return ret * sgn;
    }
    /**
     * Raises origin; pos > 0 is the number of decimal places,
     * pos <= 0 raises at the 10^(-pos) place.
     */
    public static float ceil(float origin, int pos){

      float  org       = Math.abs(origin);
      float  ret       = org;
      float dis_val    = 0f;
      int sgn          = (origin < 0 ? -1 : 1);

      float  loc       = (float) Math.pow(10, Math.abs(pos));

      if (pos <= 0) {
        ret       = (long)(org / loc) * loc;
        dis_val   = org - ret;
        if (dis_val > 0)
          ret += loc;

      } else {
        ret       = (long)(org * loc);
        dis_val   = org - (ret / (loc * 1f));
        if (dis_val > 0)
          ret += 1.0f;
        ret = ret/(1f * loc);
      }
      return  ret * sgn;
  }

  /**
     * Raises origin; pos > 0 is the number of decimal places,
     * pos <= 0 raises at the 10^(-pos) place.
     */
    public static double ceil(double origin, int pos){

      if((long)origin == origin && pos ==0) return origin;


      double  ret       = Math.abs(origin);
      double  org       = ret;
      double dis_val    = 0.0;
      int sgn    = (origin < 0 ? -1 : 1);

      long  loc       = (long) Math.pow(10, Math.abs(pos));

      if (pos <= 0) {
          loc    = (long) Math.pow(10,-pos);
          ret       = (long)adjustDouble((ret / loc), pos) * loc;
          dis_val   = org - ret;
          if (dis_val  > 0)
            ret += loc;

      } else {
        ret       = (long)adjustDouble(org * loc, pos);

        dis_val = org - (ret / (loc * 1.0));

        if (dis_val > 0)
          ret += 1.0;
        ret = ret/(1.0 * loc);

      }
      return  ret * sgn;
    }

  /**
     * Negative values use ceil, others trunc.
     */
    public static int floor(int origin, int pos){
      return origin < 0?  ceil(origin, pos) : trunc(origin, pos);
    }
    /**
     * Negative values use ceil, others trunc.
     */
    public static long floor(long origin, int pos){
      return origin < 0? ceil(origin, pos) : trunc(origin, pos);
    }
    /**
     * Negative values use ceil, others trunc.
     */
    public static float floor(float origin, int pos){
      return origin < 0?  ceil(origin, pos) : trunc(origin, pos);
  }

  /**
     * Negative values use ceil, others trunc.
     */
    public static double floor(double origin, int pos){
      return origin < 0 ? ceil(origin, pos) : trunc(origin, pos);
    }

  /**
   * Applies the given mode (ROUND, TRUNC, CEIL, FLOOR); other modes return 0.
   */
    public static int getValue(int origin, int pos, int mode){
      int gvalue = 0;
      switch(mode) {
      case ROUND:
        gvalue = round(origin, pos);
        break;
      case TRUNC:
        gvalue = trunc(origin, pos);
        break;
      case CEIL :
        gvalue = ceil(origin, pos);
        break;
      case FLOOR:
        gvalue = floor(origin, pos);
        break;
      }
      return gvalue;
    }

  /**
   * Applies the given mode (ROUND, TRUNC, CEIL, FLOOR); other modes return 0.
   */
    public static long getValue(long origin, int pos, int mode){
      long gvalue = 0;
      switch(mode) {
      case ROUND:
        gvalue = round(origin, pos);
        break;
      case TRUNC:
        gvalue = trunc(origin, pos);
        break;
      case CEIL :
        gvalue = ceil(origin, pos);
        break;
      case FLOOR:
        gvalue = floor(origin, pos);
        break;
      }
      return gvalue;
    }
    /**
     * Applies the given mode (ROUND, TRUNC, CEIL, FLOOR); other modes return 0.
     */
    public static float getValue(float origin, int pos, int mode){
      float gvalue = 0f;
      switch(mode) {
      case ROUND:
        gvalue = round(origin, pos);
        break;
      case TRUNC:
        gvalue = trunc(origin, pos);
        break;
      case CEIL :
        gvalue = ceil(origin, pos);
        break;
      case FLOOR:
        gvalue = floor(origin, pos);
        break;
      }
      return gvalue;
  }

  /**
     * Applies the given mode (ROUND, TRUNC, CEIL, FLOOR); other modes return 0.
     */
    public static double getValue(double origin, int pos, int mode){
      double gvalue = 0.0;
      switch(mode) {
      case ROUND:
        gvalue = round(origin, pos);
        break;
      case TRUNC:
        gvalue = trunc(origin, pos);
        break;
      case CEIL :
        gvalue = ceil(origin, pos);
        break;
      case FLOOR:
        gvalue = floor(origin, pos);
        break;
      }
      return gvalue;
    }


  /**
   * Remainder of origin / y.
   */
   public static int mod(int origin, int y){
    return origin - (origin / y) * y;
  }


  /**
   * Adds a tiny offset against double precision error when 0 < scale < 11.
   */
  public static double adjustDouble(double input, int scale){
     if ( (scale > 0) && (scale < 11) ){
          input = input + 4e-11;
      }

     double rst = input;


     return rst;
   }
}
