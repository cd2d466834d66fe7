/*
 * Sends email with attachments over SMTP using JavaMail. Each sendMail builds a session through
 * mgtDeviceSession, addresses a MIME message, and puts the body text first and the attachments
 * after it in a multipart, then passes it to Transport.send. The two overloads differ only in
 * taking one attachment or a list of name and data pairs. Server settings are read from the
 * default shared preferences on every call, so a changed setting takes effect on the next send.
 */
package com.valnetra.mobile.model

import android.content.Context
import androidx.preference.PreferenceManager
import java.util.Date
import java.util.Properties
import javax.activation.DataHandler
import javax.activation.DataSource
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeBodyPart
import javax.mail.internet.MimeMessage
import javax.mail.internet.MimeMultipart
import javax.mail.internet.MimeUtility
import javax.mail.util.ByteArrayDataSource

// The SMTP host and port come from the settings "smtp_host" and "smtp_port" (the server's address by default).
class Mail(private val context: Context) {
    /**
     * Builds a new Session on each call with SMTP authentication turned on. The credentials come
     * from the authenticator below, not from preferences. A stored smtp_port overrides the default
     * in both branches, and in that case the ssl flag only switches SSL on or off for that port.
     */
    private fun mgtDeviceSession(fromId: String, ssl:Boolean = false): Session {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val props = Properties()
        props["mail.smtp.host"] = prefs.getString("smtp_host", null) ?: "203.0.113.10"
        props["mail.smtp.localhost"] = "sender.example"
        if (ssl) {
            props["mail.smtp.port"] = prefs.getString("smtp_port", null) ?: "2526"
            props["mail.smtp.ssl.enable"] = "true"
        }
        else {
            props["mail.smtp.port"] = prefs.getString("smtp_port", null) ?: "2525"
        }
        props["mail.smtp.auth"] = "true"
        val session = Session.getInstance(props, object : Authenticator() {
            override fun getPasswordAuthentication(): PasswordAuthentication {
                return PasswordAuthentication("account@sender.example", "YOUR_SMTP_PASSWORD")
            }
        })
        // Debug mode makes JavaMail print the SMTP dialogue of every send to its debug stream.
        session.debug = true
        return session
    }

    /**
     * Blocks until the server accepts or rejects the message. Failures in address parsing or in
     * sending propagate as exceptions, so on Android this must run off the main thread.
     */
    fun sendMail(
        fromId: String,
        sentDate: Date,
        to: String, from: String, subject: String, text: String,
        attachmentData: ByteArray, attachmentFilename: String
    ) {
        val session = mgtDeviceSession(fromId,true)
        val mimeMessage = MimeMessage(session)
        // encodeText turns a non-ASCII display name into a base64 encoded word and leaves a pure
        // ASCII name unchanged. The address part is fixed.
        mimeMessage.setFrom("${MimeUtility.encodeText(from, "utf-8", "B")} <app@sender.example>")
        // to may hold several comma-separated addresses. A malformed address makes parse throw
        // before anything is sent.
        mimeMessage.addRecipients(Message.RecipientType.TO, InternetAddress.parse(to))
        mimeMessage.subject = MimeUtility.encodeText(subject, "utf-8", "B")
        mimeMessage.sentDate = sentDate

        // Создаем многочастное сообщение
        val multipart = MimeMultipart()

        // Добавляем текст сообщения
        val textPart = MimeBodyPart()
        textPart.setText(text)


        // Добавляем вложение
        val attachmentPart = MimeBodyPart()
        // The attachment is always labelled application/zip, whatever its bytes are.
        val source: DataSource = ByteArrayDataSource(attachmentData, "application/zip")
        attachmentPart.dataHandler = DataHandler(source)
        attachmentPart.fileName = attachmentFilename

        // Добавляем части в многочастное сообщение
        multipart.addBodyPart(textPart)
        multipart.addBodyPart(attachmentPart)

        // Устанавливаем многочастное содержимое сообщения
        mimeMessage.setContent(multipart)

        // Отправляем сообщение
        Transport.send(mimeMessage)
    }

    fun sendMail(
        fromId: String,
        sentDate: Date,
        to: String, from: String, subject: String, text: String,
        attachments: List<Pair<String,ByteArray>>
    ) {
        val session = mgtDeviceSession(fromId,true)
        val mimeMessage = MimeMessage(session)
        mimeMessage.setFrom("${MimeUtility.encodeText(from, "utf-8", "B")} <app@sender.example>")
        mimeMessage.addRecipients(Message.RecipientType.TO, InternetAddress.parse(to))
        mimeMessage.subject = MimeUtility.encodeText(subject, "utf-8", "B")
        mimeMessage.sentDate = sentDate

        // Создаем многочастное сообщение
        val multipart = MimeMultipart()

        // Добавляем текст сообщения
        val textPart = MimeBodyPart()
        textPart.setText(text)


        multipart.addBodyPart(textPart)

        // An empty list still sends a multipart that holds only the text part. Each pair gives the
        // file name first and the content second.
        for (data in attachments) {
            // Добавляем вложение
            val attachmentPart = MimeBodyPart()
            val source: DataSource = ByteArrayDataSource(data.second, "application/zip")
            attachmentPart.dataHandler = DataHandler(source)
            attachmentPart.fileName = data.first

            // Добавляем части в многочастное сообщение
            multipart.addBodyPart(attachmentPart)
        }

        // Устанавливаем многочастное содержимое сообщения
        mimeMessage.setContent(multipart)

        // Отправляем сообщение
        Transport.send(mimeMessage)
    }
}
