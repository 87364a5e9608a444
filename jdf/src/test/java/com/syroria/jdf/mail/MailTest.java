/*
 * Sends mail through MailSend and MailSendHTML to a GreenMail SMTP server. The tests check
 * delivered copies, headers, the HTML template body and attachment, and login with the sender
 * address. They also check reuse of one sender object and the failure message when no server runs.
 * Each test gets a fresh server, started before it and stopped after it, and the SMTP port is also
 * published as a system property.
 */
package com.syroria.jdf.mail;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

class MailTest {
    private GreenMail server;

    // GreenMail, in this JVM, takes the JVM's default mail session for what it receives; MailSend's
    // default session over the system properties must be made first, as in a caller's own JVM.
    @BeforeAll
    static void mailSendSessionFirst() {
        Session.getDefaultInstance(System.getProperties(), null);
    }

    @BeforeEach
    void start() {
        server = new GreenMail(ServerSetupTest.SMTP);
        server.start();
        // 3025 is the port ServerSetupTest.SMTP listens on; MailSendHTML is given the same port
        // through setPort.
        System.setProperty("mail.smtp.port", "3025");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private static void sendPlain(String to) throws Exception {
        MailSend mail = new MailSend("from@example.com", to, "cc@example.com", "bcc@example.com", "Plain subject", "plain text");
        // MailSend's host is set through its field rather than its constructor.
        mail.mailhost = "localhost";
        mail.sendMail();
    }

    private MailSendHTML html(String subject, String title, String text) {
        MailSendHTML mail = new MailSendHTML(subject, title, text);
        mail.setSenderEmail("sender@example.com");
        mail.setSenderName("sender");
        mail.setSender();
        mail.setMailHost("localhost");
        mail.setPort("3025");
        return mail;
    }

    @Test
    void mailSendReachesToCcAndBcc() throws Exception {
        sendPlain("to@example.com");
        MimeMessage[] got = server.getReceivedMessages();
        // GreenMail keeps one copy per delivered recipient, so the to, cc and bcc addresses give
        // three messages.
        assertEquals(3, got.length);
        for (MimeMessage m : got) {
            assertEquals("Plain subject", m.getSubject());
            assertEquals("plain text", ((String) m.getContent()).trim());
            assertEquals("msgsend", m.getHeader("X-Mailer")[0]);
        }
        assertEquals("cc@example.com", got[0].getRecipients(Message.RecipientType.CC)[0].toString());
    }

    @Test
    void htmlTemplateWithAttachment(@TempDir Path dir) throws Exception {
        Path file = Files.writeString(dir.resolve("report.txt"), "attached");
        MailSendHTML mail = html("보고서 제목", "월간 보고", "첫 줄\n둘째 줄");
        mail.setReceiver("to@example.com", "받는 사람");
        mail.setFile(file.toString());
        mail.sendMailHtml();

        MimeMessage m = server.getReceivedMessages()[0];
        assertEquals("보고서 제목", m.getSubject());
        MimeMultipart parts = (MimeMultipart) m.getContent();
        assertEquals(2, parts.getCount());
        assertTrue(parts.getBodyPart(0).getContentType().contains("EUC-KR"));
        // SMTP carries CRLF line ends, so they are folded to LF before comparing.
        String body = ((String) parts.getBodyPart(0).getContent()).replace("\r\n", "\n");
        assertTrue(body.contains("<TITLE>보고서 제목</TITLE>"));
        assertTrue(body.contains("월간 보고"));
        // Each line of the text must end in a BR tag inside the EUC-KR HTML template, and the
        // subject also serves as the page title.
        assertTrue(body.contains("첫 줄<BR>\n둘째 줄<BR>"));
        assertEquals("report.txt", parts.getBodyPart(1).getFileName());
        assertEquals("attached", parts.getBodyPart(1).getContent());
    }

    @Test
    void passwordLogsInAsTheSenderEmail() throws Exception {
        server.setUser("sender@example.com", "sender@example.com", "secret");
        // The second account has the sender name as its login but another password, so the send
        // with secret succeeds only if the sender email is the login.
        server.setUser("other@example.com", "sender", "other");
        MailSendHTML mail = html("s", "t", "x");
        mail.setReceiver("to@example.com");
        // setContents replaces the template, so the body is exactly the given HTML.
        mail.setContents("<p>own html</p>");
        mail.setPassword("secret");
        mail.sendMailHtml();
        assertEquals("<p>own html</p>", server.getReceivedMessages()[0].getContent());

        mail.setPassword("wrong");
        // The same object must then fail with a wrong password.
        assertThrows(Exception.class, mail::sendMailHtml);
    }

    private static String body(MimeMessage m) throws Exception {
        return ((String) m.getContent()).replace("\r\n", "\n");
    }

    @Test
    void reusedSenderBuildsEachBodyAfresh() throws Exception {
        MailSendHTML mail = html("s", "t", "\n첫 줄\n둘째 줄");
        mail.setReceiver("to@example.com");
        mail.sendMailHtml();
        // Two sends must give identical bodies, showing the body is rebuilt for each send, not
        // appended to.
        mail.sendMailHtml();
        mail.setText("셋째 줄");
        mail.sendMailHtml();

        MimeMessage[] got = server.getReceivedMessages();
        // A leading newline yields a line holding only BR; the two text lines follow, each ending
        // in BR, before the cell closes. After setText, only the new line remains.
        assertTrue(body(got[0]).contains("> \n<BR>\n첫 줄<BR>\n둘째 줄<BR>\n</TD>"), body(got[0]));
        assertEquals(body(got[0]), body(got[1]));
        assertTrue(body(got[2]).contains("> \n셋째 줄<BR>\n</TD>"), body(got[2]));
    }

    @Test
    void multiMailReachesEveryReceiverAfterMailSend() throws Exception {
        // MailSend's three copies come first, then one per listed receiver, five in all; the last
        // copy names both receivers in TO.
        sendPlain("first@example.com");
        Vector receivers = new Vector();
        receivers.add(new String[] {"a@example.com", "A"});
        receivers.add(new String[] {"b@example.com", "B"});
        MailSendHTML mail = html("multi", "t", "x");
        mail.setReceivers1(receivers);
        mail.sendMultiMailHtml();

        MimeMessage[] got = server.getReceivedMessages();
        assertEquals(5, got.length);
        assertEquals(2, got[4].getRecipients(Message.RecipientType.TO).length);
        assertEquals("multi", got[4].getSubject());
    }

    @Test
    void sendFailsWithNoServer() {
        // With the server stopped, sending must fail with a message starting with "sendMail : ".
        server.stop();
        Exception e = assertThrows(Exception.class, () -> sendPlain("to@example.com"));
        assertTrue(e.getMessage().startsWith("sendMail : "), e.getMessage());
    }
}
