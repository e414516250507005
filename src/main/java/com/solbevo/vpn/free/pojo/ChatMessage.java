/*
 * Holds one chat message: its sender, its time in epoch milliseconds and its text. compareTo
 * orders by timestamp alone, so sorting a list puts the oldest first. getTime renders that
 * timestamp as a local date and time.
 */
package com.solbevo.vpn.free.pojo;

import androidx.annotation.Keep;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One message of a support ticket, stored in the ticket's "Messages" collection. Messages sort by
 * their time, oldest first.
 */
@Keep
public class ChatMessage implements Comparable<ChatMessage> {

    private String sender;
    private long timestamp;
    private String message;

    /**
     * An empty constructor plus setters lets the support backend build instances field by field.
     */
    public ChatMessage() {

    }

    public ChatMessage(String sender, long timestamp, String message) {
        this.sender = sender;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public int compareTo(ChatMessage chatMessage) {
        // Long.compare cannot overflow the way a subtraction cast to int could. Equal timestamps
        // compare as 0 even when sender or text differ.
        return Long.compare(timestamp, chatMessage.timestamp);
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    /**
     * The time a message row shows, formatted like Ticket's first message time.
     */
    public String getTime() {
        // A new formatter is built on each call because SimpleDateFormat isn't thread-safe.
        // Locale.US keeps the digits fixed, but the default time zone sets the hour, e.g. a
        // timestamp of 0 prints 1970/01/01 00:00 only in UTC.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(timestamp));
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
