/*
 * Sends one plain-text message over SMTP, built from public fields that the constructor and the
 * caller fill in. The caller may set mailhost and debug before calling sendMail. sendMail then
 * builds a MimeMessage from the sender, a TO list, optional CC and BCC lists, the subject and the
 * text, and hands it to Transport.send.
 */
package com.syroria.jdf.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class MailSend {
    
    /**
     * When non-null, this is put into the JVM system properties as mail.smtp.host before the
     * session is obtained; when null, whatever host those properties already hold is used.
     */
    public String mailhost = null;
    /**
     * Sent as the X-Mailer header value.
     */
    public String mailer = "msgsend";
    public String protocol = null;
    public String host = null;
    public String user = null;
    public String password = null;
    public String record = null;
    
    public boolean debug = false;

    public String mail_sender;
    public String mail_receiver;
    public String mail_subject;
    public String mail_text;

    
    /**
     * A null CC or BCC string adds no header of that kind; a non-null one is parsed as an address
     * list.
     */
    public String cc_receiver = null;
    public String bcc_receiver = null;
    

    public MailSend( String mail_sender, String mail_receiver, String cc_receiver, String bcc_receiver, String mail_subject, String mail_text ) {
        this.mail_sender = mail_sender;
        this.mail_receiver = mail_receiver;
        
        this.cc_receiver = cc_receiver;
        this.bcc_receiver = bcc_receiver;
        
        this.mail_subject = mail_subject;
        this.mail_text = mail_text;
    }

    
    /****************************************************************************************
     * sendMail 메일발송
     * @exception  Exception
     *****************************************************************************************/    
    public void sendMail() throws Exception 
    {
        try {
            // These are the live system properties, so the host put here stays visible to the
            // whole JVM after the call returns.
            Properties pp = System.getProperties();
            
            if (mailhost != null)
                pp.put("mail.smtp.host", mailhost);
            
            // getDefaultInstance returns the shared default session, which is built from the given
            // properties only when it is first created.
            Session s = Session.getDefaultInstance(pp, null);
            
            if (debug)
                s.setDebug(true);
            
            Message msg = new MimeMessage(s);
            
            msg.setFrom(new InternetAddress(mail_sender));
                       
            // With strict set to false, parse accepts a comma-separated list; for example "a@x,
            // b@y" gives two TO addresses.
            msg.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mail_receiver, false));

            if ( cc_receiver != null )
                msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc_receiver, false));
                
            if ( bcc_receiver != null ) 
                msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc_receiver, false));
                
            msg.setSubject(mail_subject);
            
            msg.setText(mail_text);
            
            msg.setHeader("X-Mailer", mailer);
            msg.setSentDate(new Date());

            // send the thing off
            Transport.send(msg);

        }
        catch (Exception e) {
            // Any failure, address parse errors included, is rethrown as a plain Exception whose
            // message is "sendMail : " plus the original message; only that text of the original
            // is kept.
            throw new Exception("sendMail : " + e.getMessage());
        }
    }   
}
