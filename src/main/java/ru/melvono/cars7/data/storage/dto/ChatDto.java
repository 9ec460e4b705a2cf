/*
 * Holds one chat state: an ID, Result and Status codes, a Message string, a list of message
 * entries, a list of KeyboardDto buttons, two flags and a Photo string. Everything is private with
 * getters only, so a list that was never set comes back null rather than empty.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class ChatDto
{
    private String ID;
    private int Result;
    private String Message;
    /**
     * Message here is the nested ChatDto.Message class, not the String field of the same name
     * declared just above.
     */
    private List<Message> Messages;
    private List<KeyboardDto> Keyboard;
    private boolean IsRating;
    private boolean IsGetNumber;
    private int Status;
    private String Photo;

    public String getID()
    {
        return ID;
    }

    public int getResult()
    {
        return Result;
    }

    public List<Message> getMessages()
    {
        return Messages;
    }

    public List<KeyboardDto> getKeyboard()
    {
        return Keyboard;
    }

    /**
     * isGetNumber and isRating read the IsGetNumber and IsRating fields, so the getter names drop
     * the Is prefix.
     */
    public boolean isGetNumber()
    {
        return IsGetNumber;
    }

    public String getMessage()
    {
        return Message;
    }

    public int getStatus()
    {
        return Status;
    }

    public String getPhoto()
    {
        return Photo;
    }

    public boolean isRating()
    {
        return IsRating;
    }

    /**
     * Each entry has its own ID, Date, Text, Type, Status, Photo and Vts; Date stays a raw String
     * and is not parsed here.
     */
    public static class Message
    {
        private String ID;
        private String Date;
        private String Text;
        private int Type;
        private int Status;
        private String Photo;
        private String Vts;

        public String getText()
        {
            return Text;
        }

        public String getPhoto()
        {
            return Photo;
        }

        public String getDate()
        {
            return Date;
        }

        public String getVts()
        {
            return Vts;
        }

        public int getType()
        {
            return Type;
        }

        public int getStatus()
        {
            return Status;
        }

        public String getID() {return ID;}
    }

}
