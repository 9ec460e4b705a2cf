/*
 * Holds a Result code and a list of Push entries, each with an ID, Title, Text, integer push type
 * and Vts string. getListPush returns null when the list is absent.
 */
package ru.melvono.cars7.data.storage.dto;

import java.util.List;

public class NotificationDto
{
    private int Result;
    private List<Push> ListPush;

    public int getResult()
    {
        return Result;
    }

    public List<Push> getListPush()
    {
        return ListPush;
    }

    public static class Push
    {
        private String ID;
        private String Title;
        private String Text;
        private int PushType;
        private String Vts;

        public String getID()
        {
            return ID;
        }

        public String getTitle()
        {
            return Title;
        }

        public String getText()
        {
            return Text;
        }

        public String getVts()
        {
            return Vts;
        }

        /**
         * Reads the PushType field; there is no field named Type.
         */
        public int getType()
        {
            return PushType;
        }
    }
}
