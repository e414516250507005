/*
 * Holds one support ticket's subject, sender, closed and solved flags, message count, unread
 * counters for both sides, and first and last message timestamps. fromMap builds an instance from
 * a key-value map, while the public no-argument constructor and setters allow filling it field by
 * field. Serializable lets it be passed as a serialized object, and @Keep keeps it through code
 * shrinking. Tickets sort by their first message timestamp, which also serves as their id.
 */
package com.solbevo.vpn.free.pojo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

@Keep
public class Ticket implements Comparable<Ticket>, Serializable {

    private String subject;
    private long firstMessageTimestamp;
    private long lastMessageTimestamp;
    private int messagesCount;
    private String senderId;
    private boolean isClosed;
    private boolean isSolved;
    private int unreadSenderMessages;
    private int unreadSupportMessages;


    public Ticket() {

    }

    public Ticket(String subject, long firstMessageTimestamp, long lastMessageTimestamp, int messagesCount, String senderId, boolean isClosed, boolean isSolved, int unreadSenderMessages, int unreadSupportMessages) {
        this.subject = subject;
        this.firstMessageTimestamp = firstMessageTimestamp;
        this.lastMessageTimestamp = lastMessageTimestamp;
        this.messagesCount = messagesCount;
        this.senderId = senderId;
        this.isClosed = isClosed;
        this.isSolved = isSolved;
        this.unreadSenderMessages = unreadSenderMessages;
        this.unreadSupportMessages = unreadSupportMessages;
    }

    /**
     * Every numeric value must arrive boxed as Long and every flag as Boolean, since an Integer
     * fails the casts with ClassCastException. A missing timestamp, flag or counter key throws
     * NullPointerException, either on unboxing or through requireNonNull, while a missing subject
     * or sender just stays null. The three counters are narrowed with intValue, which keeps only
     * the low 32 bits.
     */
    public static Ticket fromMap(Map<String, Object> map) {
        return new Ticket(
                (String) map.get("subject"),
                (long) map.get("first_message_timestamp"),
                (long) map.get("last_message_timestamp"),
                ((Long) Objects.requireNonNull(map.get("count"))).intValue(),
                (String) map.get("sender"),
                (boolean) map.get("is_closed"),
                (boolean) map.get("is_solved"),
                ((Long) Objects.requireNonNull(map.get("unread_sender_messages"))).intValue(),
                ((Long) Objects.requireNonNull(map.get("unread_support_messages"))).intValue()
        );
    }

    @Override
    public int compareTo(Ticket ticket) {
        // Ascending by first message time, so sorting puts the oldest ticket first; tickets with
        // equal timestamps compare as equal.
        return Long.compare(firstMessageTimestamp, ticket.firstMessageTimestamp);
    }

    public String getFirstMessageTime() {
        // A new formatter is built on each call and uses the device's default time zone; Locale.US
        // keeps the digits Western whatever the user's language.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(firstMessageTimestamp));
    }

    public long getFirstMessageTimestamp() {
        return firstMessageTimestamp;
    }

    public String getId() {
        // The id is the first message timestamp in decimal, so two tickets opened in the same
        // millisecond share an id.
        return String.valueOf(firstMessageTimestamp);
    }

    public long getLastMessageTimestamp() {
        return lastMessageTimestamp;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSubject() {
        return subject;
    }

    public int getUnreadSenderMessages() {
        return unreadSenderMessages;
    }

    public int getUnreadSupportMessages() {
        return unreadSupportMessages;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isSolved() {
        return isSolved;
    }

    public void setClosed(boolean closed) {
        isClosed = closed;
    }

    public void setFirstMessageTimestamp(long firstMessageTimestamp) {
        this.firstMessageTimestamp = firstMessageTimestamp;
    }

    public void setLastMessageTimestamp(long lastMessageTimestamp) {
        this.lastMessageTimestamp = lastMessageTimestamp;
    }

    public void setMessagesCount(int messagesCount) {
        this.messagesCount = messagesCount;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSolved(boolean solved) {
        isSolved = solved;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUnreadSenderMessages(int unreadSenderMessages) {
        this.unreadSenderMessages = unreadSenderMessages;
    }

    public void setUnreadSupportMessages(int unreadSupportMessages) {
        this.unreadSupportMessages = unreadSupportMessages;
    }
}
