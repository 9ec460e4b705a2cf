/*
 * Carries one card record with status codes, identifier and display strings, an active flag, a
 * type, and an optional nested Model holding a transaction id and two strings. Fields are private
 * and have getters only. Since nothing here assigns them, they hold Java defaults (0, false, null)
 * unless they are set by reflection.
 */
package ru.melvono.cars7.data.storage.dto;

public class CardDto {
    private int Result;
    private int Error;
    private String Message;
    private String Url;
    private String BindingId;
    private String PanFirst;
    private String PanLast;
    private boolean IsActive;
    private int Type;
    /**
     * The field's type Model resolves to the nested CardDto.Model class; getModel returns null
     * when no model was set.
     */
    private Model Model;
    private String OrganisationId;
    private String OrderId;

    public static class Model {
        private int TransactionId;
        private String PaReq;
        private String AcsUrl;

        public int getTransactionId() {
            return TransactionId;
        }

        public String getPaReq() {
            return PaReq;
        }

        public String getAcsUrl() {
            return AcsUrl;
        }
    }

    public String getMessage() {
        return Message;
    }

    public int getResult() {
        return Result;
    }

    public int getError() {
        return Error;
    }

    public String getOrganisationId() {
        return OrganisationId;
    }

    public String getUrl() {
        return Url;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getBindingId() {
        return BindingId;
    }

    public String getPanFirst() {
        return PanFirst;
    }

    public String getPanLast() {
        return PanLast;
    }

    public int getType() {
        return Type;
    }

    /**
     * Reads the IsActive field under a getter name without the Is prefix.
     */
    public boolean isActive() {
        return IsActive;
    }

    public Model getModel() {
        return Model;
    }
}
