package com.midenia.refactoring.utils

import io.reactivex.Completable

object MailUtils {

    /**
     * The start of a mail to support: room for the user's words, then what support needs to know.
     */
    fun supportMailBody(): String =
        "\n\n\n----\n${deviceName()}\n${androidVersion()}\nApp version ${appVersion()}"

    /**
     * Sending a mail without the user's mail app needs a mail server, and this build has none set
     * up, so the mail is not sent and the Completable ends with an error.
     */
    fun sendMail(to: String, subject: String, text: String, attachmentPath: String): Completable =
        Completable.error(UnsupportedOperationException("No mail server is set up to send \"$subject\" to $to"))
}
