/*
 * Holds a result code, a type code, a first-trip flag and three further int counters, each read
 * through a getter. The class and its int field share the name Result; in expressions inside the
 * class the name means the field, so getResult returns the number and not an instance.
 */
package ru.melvono.cars7.data.storage.dto;

public class Result {
    private int Result;
    private int Type;
    private boolean IsFirstTrip;
    private int Time;
    private int Count;
    /**
     * Two ints declared together, each with its own getter.
     */
    private int FriendUse, FriendEnter;

    public int getResult() {
        return Result;
    }

    public int getType() {
        return Type;
    }

    public boolean isFirstTrip() {
        return IsFirstTrip;
    }

    public int getTime() {
        return Time;
    }

    public int getCount() {
        return Count;
    }

    public int getFriendUse() {
        return FriendUse;
    }

    public int getFriendEnter() {
        return FriendEnter;
    }
}
