/*
 * Builds and sends an HTML message over SMTP, optionally with one attached file, to one recipient
 * or to a list. Callers fill state through the constructors and setters: the sender through
 * setSender after setSenderEmail and setSenderName, recipients through setReceiver or
 * setReceivers, and the host, port, password, SSL flag and debug flag. sendMailHtml and
 * sendMultiMailHtml build the same session properties and create a session whose SMTPAuthenticator
 * reads the sender email and password back from this object. Both then fill the body through
 * collect, using setContents text if given, otherwise the getMailForm template that wraps the
 * subject, title and text.
 */
package com.syroria.jdf.mail;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

public class MailSendHTML {
	private String mailhost = null;
	private String mailer = "msgsend";
	private String protocol = null;
	private String host = null;
	private String user = null;
	private String password = null;
	private String record = null;
	/**
	 * Only the no-argument constructor sets this to "25"; the other constructors leave it null,
	 * and then neither mail.smtp.port nor the socket factory port is set.
	 */
	private String port;
	private boolean debug = false;
	private boolean isSSL;

	private String mail_subject;
	private String mail_title;
	private String mail_text;

	private String cc_receiver;
	private String bcc_receiver;
	private String filename;
	
	/**
	 * An empty string means the generated template is used; any other value is sent as the whole
	 * HTML body.
	 */
	private String mail_contents = "";
	
	/**
	 * Used three ways: as mail.smtp.user, as the SMTP auth user name, and by setSender() as the
	 * From address.
	 */
	private String sender_email = ""; 
	private String sender_name = ""; 
	/**
	 * Stays null until a setSender call succeeds; both send methods pass it straight to setFrom.
	 */
	private InternetAddress sender; 
	private InternetAddress receiver; 
	private InternetAddress [] receivers; 

	public MailSendHTML() {
		port = "25";
		isSSL = false;
	}
	/**
	 * 
	 * @param mail_subject 메일제목
	 * @param mail_title   메일타이틀
	 * @param mail_text 메일내용
	 */
	public MailSendHTML(String mail_subject, 
			String mail_title, 
			String mail_text) 
	{
		// Chains with empty cc, bcc and file name. An empty cc or bcc is non-null, so the send
		// methods still parse it, and an empty file name names no existing file, so nothing is
		// attached.
		this(mail_subject, mail_title, mail_text, "");
	}
	
	public MailSendHTML(String mail_subject, 
			String mail_title, 
			String mail_text,
			String cc_receiver) 
	{
		this(mail_subject, mail_title, mail_text, cc_receiver, "");
	}
	
	public MailSendHTML(String mail_subject, 
			String mail_title, 
			String mail_text,
			String cc_receiver,
			String bcc_receiver) 
	{
		this(mail_subject, mail_title, mail_text, cc_receiver, bcc_receiver, "");
	}
	
	public MailSendHTML(String mail_subject, 
			String mail_title, 
			String mail_text,
			String cc_receiver,
			String bcc_receiver,
			String filename) 
	{		
		this.mail_subject = mail_subject;
		this.mail_title = mail_title;
		this.mail_text = mail_text;
		
		this.cc_receiver = cc_receiver;
		this.bcc_receiver = bcc_receiver;
		
		this.filename = filename;
	}
	
	/**
	 * 메일 제목을 설정한다.
	 */
	public void setSubject(String mail_subject)
	{
		this.mail_subject = mail_subject;
	}
	
	/**
	 * 메일 타이틀을 설정한다.
	 * @param mail_title
	 */
	public void setTitle(String mail_title) 
	{
		this.mail_title = mail_title;
	}
	
	/**
	 * 메일 본문의 내용을 설정한다. 특별한 내용이 아닌경우
	 * HTML 양식내에 삽입되는 내용을 설정한다.
	 * @param mail_text
	 */
	public void setText(String mail_text) 
	{
		this.mail_text = mail_text;
	}
	
	/**
	 * 메일 본문의 내용을 설정한다. 사용자가 HTML 양식을
	 * 그대로 작성했다를 경우 기본 HTML 양식을 사용하지
	 * 않기 위해.
	 * @param mail_contents
	 */
	public void setContents(String mail_contents) 
	{
		this.mail_contents = mail_contents;
	}
	
	/**
	 * 보내는 사람 이메일 주소를 설정한다.
	 * @param sender_email
	 */
	public void setSenderEmail(String sender_email) 
	{
		this.sender_email = sender_email;
	}
	
	/**
	 * 보내는 사람 이름을 설정한다.
	 * @param sender_name
	 */
	public void setSenderName(String sender_name) 
	{
		this.sender_name = sender_name;
	}
	
	/**
	 * Reads the stored sender_email and sender_name, so setSenderEmail and setSenderName must be
	 * called first.
	 */
	public void setSender()
	{
		setSender(this.sender_email);
	}
	
	/**
	 * 보내는 사람을 설정한다.
	 * @param email
	 */
	public void setSender(String email) 
	{
		setSender(email, sender_name);
	}

	/**
	 * 보내는 사람을 설정한다.
	 * @param email
	 * @param name
	 */
	public void setSender(String email, String name ) 
	{
		try {
			// The two-argument InternetAddress constructor encodes the personal name; if it
			// throws, the trace is printed and sender keeps its earlier value.
			sender = new InternetAddress(email, name);
			
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * 받는사람을 설정한다.
	 * @param email
	 */
	public void setReceiver(String email ) 
	{
		// The address also serves as the display name.
		setReceiver(email, email);
	}
	
	/**
	 * 받는사람을 설정한다.
	 * @param email
	 * @param name
	 */
	public void setReceiver(String email, String name ) 
	{
		try {
			receiver = new InternetAddress(email, name);
			
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 복수 또는 단수 수신자를 설정한다.
	 * @param emails
	 */
	public void setReceivers(String [] emails) 
	{
		// Each address also serves as its own display name.
		setReceivers(emails, emails);
	}
	
	/**
	 * 복수 또는 단수 수신자를 설정한다.
	 * @param emails
	 * @param names
	 */
	public void setReceivers(String [] emails, String [] names) 
	{
		// A null emails array throws here, outside the try. If names is shorter than emails, the
		// index exception is caught and printed, and the remaining slots stay null.
		int cnt = emails.length;
		receivers = new InternetAddress[cnt];
		
		try {
			for( int i=0 ; i<cnt  ; i++ )
				receivers[i] = new InternetAddress(emails[i], names[i]);
			
		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each element must be a String array with the email at index 0 and the name at index 1; for
	 * example {"a@x","A"} becomes A <a@x>. A bad element stops the loop, and the remaining slots
	 * stay null.
	 */
	public void setReceivers1(Vector v) {
		int cnt = v.size();
		receivers = new InternetAddress[cnt];
		
		try {
			for(int i=0 ; i<cnt ; i++) {
				String [] temp = (String[])v.get(i);
				receivers[i] = new InternetAddress(temp[0], temp[1]);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public String getFileName() {
		return this.filename;
	}

	/**
	 * 메일 첨부파일을 설정한다.
	 * @param filename
	 */
	public void setFile(String filename) 
	{
		this.filename = filename;
	}
	
	/**
	 * 메일 Host를 설정한다.
	 * @param mailhost
	 */
	public void setMailHost(String mailhost) 
	{
		this.mailhost = mailhost;
	}
	
	/**
	 * 메일 서버 로그인 인증 패스워드를 설정한다.
	 * @param password
	 */
	public void setPassword(String password) 
	{
		this.password = password;
	}
	
	/**
	 * 메일 host에 접속하기 위한 포트를 설정한다.
	 * @param port
	 */
	public void setPort(String port) 
	{
		this.port = port;
	}
	
	/**
	 * 디버깅 모드 사용 여부를 설정한다.
	 * @param debug
	 */
	public void setDebug(boolean debug) 
	{
		this.debug = debug;
	}
	
	/**
	 * Secret SSL 사용 여부를 설정한다.
	 * @param isSSL
	 */
	public void setIsSSL(boolean isSSL) 
	{
		this.isSSL = isSSL;
	}
	
	/****************************************************************************************
	 * sendMail 메일발송
	 * @exception  Exception
	 *****************************************************************************************/	
	public void sendMailHtml() throws Exception 
	{
		try {			
			// A fresh Properties object per send, so nothing here touches the system properties.
			Properties pp = new Properties();
			
			pp.put("mail.smtp.user", this.sender_email);
			
			if (mailhost != null && !mailhost.equals("")) 
				pp.put("mail.smtp.host", mailhost);
			
			if (port != null) 
				pp.put("mail.smtp.port", port);
			
			// A non-empty password turns on both STARTTLS and SMTP auth; with no password, both
			// are set to false and no login is attempted.
			if (password != null && !password.equals("")) {
				pp.put("mail.smtp.starttls.enable", "true"); 
				pp.put("mail.smtp.auth", "true");
			}
			else {
				pp.put("mail.smtp.starttls.enable", "false"); 
				pp.put("mail.smtp.auth", "false");
			}
			
			if (debug)
				pp.put("mail.smtp.debug", "true");
			
			// The socket factory uses the same port as the connection; for example port "465" with
			// isSSL true opens a TLS socket from the start.
			if (port != null)
				pp.put("mail.smtp.socketFactory.port", port);
			
			if (isSSL)
				pp.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			
			// With fallback off, a failed socket factory connection is not retried with a plain
			// socket.
			pp.put("mail.smtp.socketFactory.fallback", "false");
			
			// getInstance builds a new session each call, and the authenticator reads sender_email
			// and password only when login happens.
			Session s = Session.getInstance(pp, new SMTPAuthenticator(this));
			
			if (debug)
				s.setDebug(true);
			
			MimeMessage msg = new MimeMessage(s);
			
			// sender must already be set by setSender, and receiver by setReceiver.
			msg.setFrom(sender);
			
			msg.setRecipient(Message.RecipientType.TO, receiver);

			if (cc_receiver != null) 
				msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc_receiver, false));
				
			if (bcc_receiver != null) 
				msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc_receiver, false));
			
			// The subject is encoded as UTF-8, while collect labels the HTML body as EUC-KR.
			msg.setSubject(mail_subject, "utf-8");
			
			// A file is attached only when filename names an existing file; otherwise the HTML
			// alone is the message body. With a file, the multipart holds the HTML part first,
			// then the file part named after the file's last path element.
			if (filename != null && new File(filename).exists()) {
				MimeBodyPart mbp1 = new MimeBodyPart();
				collect(mail_text, mbp1);
				MimeBodyPart mbp2 = new MimeBodyPart();
				FileDataSource fds = new FileDataSource(filename);
				mbp2.setDataHandler(new DataHandler(fds));
				mbp2.setFileName(fds.getName());
				MimeMultipart mp = new MimeMultipart();
				mp.addBodyPart(mbp1);
				mp.addBodyPart(mbp2);
			    msg.setContent(mp);
			} else {
				collect(mail_text, msg);
			}
			
			msg.setHeader("X-Mailer", mailer);
			msg.setSentDate(new Date());
			
			// send the thing off
			Transport.send(msg);				
		}
		catch (Exception e) {
			// Exceptions pass through unchanged, unlike a wrapper that only keeps the message
			// text.
			throw e;
		}
	}
	
	/****************************************************************************************
	 * sendMultiMail 메일 다중 사용자 발송
	 * @exception  Exception
	 *****************************************************************************************/	
	public void sendMultiMailHtml() throws Exception 
	{
		// Same steps as sendMailHtml, except the TO header takes the whole receivers array set by
		// setReceivers or setReceivers1.
		try {			
			Properties pp = new Properties();
			
			pp.put("mail.smtp.user", this.sender_email);
			
			if (mailhost != null && !mailhost.equals("")) 
				pp.put("mail.smtp.host", mailhost);
			
			if (port != null) 
				pp.put("mail.smtp.port", port);
			
			if (password != null && !password.equals("")) {
				pp.put("mail.smtp.starttls.enable", "true"); 
				pp.put("mail.smtp.auth", "true");
			}
			else {
				pp.put("mail.smtp.starttls.enable", "false"); 
				pp.put("mail.smtp.auth", "false");
			}
			
			if (debug)
				pp.put("mail.smtp.debug", "true");
			
			if (port != null)
				pp.put("mail.smtp.socketFactory.port", port);
			
			if (isSSL)
				pp.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			
			pp.put("mail.smtp.socketFactory.fallback", "false");
			
			Session s = Session.getInstance(pp, new SMTPAuthenticator(this));
			if (debug)
				s.setDebug(true);
			
			MimeMessage msg = new MimeMessage(s);
			
			msg.setFrom(sender);
			
			// receivers must have been set first; a slot left null by a failed setReceivers entry
			// ends up inside this array.
			msg.setRecipients(Message.RecipientType.TO, receivers);

			if (cc_receiver != null) 
				msg.setRecipients(Message.RecipientType.CC, InternetAddress.parse(cc_receiver, false));
				
			if (bcc_receiver != null) 
				msg.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc_receiver, false));
			
			msg.setSubject(mail_subject, "utf-8");
			
			if (filename != null && new File(filename).exists()) {
				MimeBodyPart mbp1 = new MimeBodyPart();
				collect(mail_text, mbp1);
				MimeBodyPart mbp2 = new MimeBodyPart();
				FileDataSource fds = new FileDataSource(filename);
				mbp2.setDataHandler(new DataHandler(fds));
				mbp2.setFileName(fds.getName());
				MimeMultipart mp = new MimeMultipart();
				mp.addBodyPart(mbp1);
				mp.addBodyPart(mbp2);
			    msg.setContent(mp);
			} else {
				collect(mail_text, msg);
			}
			
			msg.setHeader("X-Mailer", mailer);
			msg.setSentDate(new Date());
			
			// send the thing off
			Transport.send(msg);				
		}
		catch (Exception e) {
			throw e;
		}
	}	
	
	
	/**
	 * The body comes from mail_contents, or from getMailForm (built from the mail_text field) when
	 * that is empty; the two overloads differ only in the target type.
	 */
	public void collect(String text, Message msg) throws MessagingException, IOException {
		String mail_contents = this.mail_contents;
		if (mail_contents.equals("")) 
			mail_contents = getMailForm();	
		
		// ByteArrayDataSource encodes the string with the charset named in the type, here EUC-KR,
		// so the bytes match the declared content type.
		msg.setDataHandler(new DataHandler(new ByteArrayDataSource(mail_contents, "text/html; charset=EUC-KR")));  
	}
	
	/**
	 * Used for the first part of the multipart when a file is attached.
	 */
	public void collect(String text, MimeBodyPart msg) throws MessagingException, IOException {
		String mail_contents = this.mail_contents;
		if (mail_contents.equals("")) 
			mail_contents = getMailForm();
		
		msg.setDataHandler(new DataHandler(new ByteArrayDataSource(mail_contents, "text/html; charset=EUC-KR")));
	}
	
	/**
	 * 기본 HTML 양식 생성
	 */
	public String getMailForm() 
	{
		// The subject and title are inserted into the template as given.
		StringBuffer sb = new StringBuffer();
		
		sb.append("<HTML><HEAD><LINK rel=\"StyleSheet\" " +
			"href=\"http://203.0.113.10/site/include/style.css\">\n");		
		sb.append("<TITLE>" + mail_subject + "</TITLE>\n");
		sb.append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=euc-kr\">\n");
		sb.append("</HEAD><BODY>\n");
		sb.append("<TABLE background=\"http://203.0.113.10/site/images/mail_back.gif\" \n");
	  sb.append(" border=\"0\" width=\"600\" height=\"500\" cellspacing=\"0\" cellpadding=\"0\">\n");
	  sb.append("<TR><TD valign=\"top\" height=\"105\">\n");
	  sb.append("</TD></TR><TR><TD align=\"left\" valign=\"top\" width=\"600\">\n");
		sb.append("<TABLE width=\"600\" bgcolor=\"#AAB35E\" border=\"1\" \n");
		sb.append("bordercolordark=\"#FFFFFF\" bordercolorlight=\"#757500\" cellpadding=\"1\" cellspacing=\"0\">\n");
		sb.append("<TR><TD width=\"100%\" height=\"25\" align=\"left\" class=\"content_td\" \n");
		sb.append(" colspan=\"4\" valign=\"bottom\"> \n");
		sb.append("<IMG src=\"http://203.0.113.10/site/images/mail_title_button.gif\" border=\"0\"> \n");
		sb.append("<FONT color=\"#000000\"> " + mail_title + "\n");
		sb.append("</TD></TR><TR>\n");
		sb.append("<TD width=\"100%\" height=\"370\" valign=\"top\" align=\"left\" \n");
		sb.append(" class=\"content_td\" bgcolor=\"#FFFFFF\"> \n");
		
		// Each newline becomes "<BR>" and a newline, and the text after the last newline also gets
		// one; for example "a\nb" yields "a<BR>\nb<BR>\n". A null mail_text throws
		// NullPointerException here.
		String mail_text = this.mail_text;
		while (mail_text.indexOf('\n') >= 0){
			sb.append(mail_text.substring(0, mail_text.indexOf('\n')));
			sb.append("<BR>\n");
			mail_text = mail_text.substring(mail_text.indexOf('\n') + 1, mail_text.length());
		}

		sb.append(mail_text + "<BR>\n");
		sb.append("</TD></TR></TABLE></TD></TR></TABLE></BODY></HTML>\n");

		return sb.toString();
	}

	/**
	 * 보내는 사람 이메일 주소와 설정된 패스워드로 SMTP 인증을 한다.
	 */
	private static class SMTPAuthenticator extends Authenticator {
		/**
		 * Holds the outer instance, so credentials set after the session is built are still seen.
		 */
		private final MailSendHTML mail;

		private SMTPAuthenticator(MailSendHTML mail) {
			this.mail = mail;
		}

		public PasswordAuthentication getPasswordAuthentication()
		{
			// The user name is the sender email, the same value put in mail.smtp.user.
			String username = mail.sender_email; 
			String password = mail.password;
			return new PasswordAuthentication(username, password);
		}
	}
}
