/*
 * Enumerates the steps of a chat flow and converts each step to and from a fixed integer code.
 * getStage and getStageFromInt are inverses: codes 1 through 33 each name exactly one constant,
 * and Email, which has no case of its own, maps to 0 and back. The codes do not follow declaration
 * order, so persisted or transmitted values must go through these methods rather than ordinal().
 */
package ru.melvono.cars7.data.storage.models;

public enum  StageChat {
    Support,
    Contract,
    Email,
    Gender,
    SecondName,
    FirstName,
    MiddleName,
    BornDate,
    Passport,
    IssuedPassport,
    DatePassport,
    AddressPassport,
    PhotoPassport,
    DriverCard,
    DateDriverCard,
    CategoryDriverCard,
    PhotoDriverCard,
    BankCard,
    PhotoSelfie,
    Wait,
    Lock,
    ResetFirstPassport,
    ResetSecondPassport,
    ResetFirstDriverCard,
    ResetSecondDriverCard,
    ResetSelfie,
    Active,
    TypeDriverCard,
    ResetPassport,
    ResetDriverCard,
    Sound,
    Failure,
    PhotoSelfieGesture,
    ResetSelfieGesture;

    /**
     * Returns the stage's integer code from the explicit table below, not from ordinal(); for
     * example PhotoPassport is declared thirteenth but yields 15, and Email falls to the default
     * and yields 0.
     */
    public int getStage() {
        switch (this) {
            case Support:           return 13;
            case Contract:          return 14;
            case Gender:            return 1;
            case SecondName:        return 2;
            case FirstName:         return 3;
            case MiddleName:        return 4;
            case BornDate:          return 5;
            case Passport:          return 6;
            case IssuedPassport:    return 7;
            case DatePassport:      return 8;
            case AddressPassport:   return 9;
            case PhotoPassport:     return 15;
            case DriverCard:        return 10;
            case DateDriverCard:    return 11;
            case CategoryDriverCard: return 12;
            case PhotoDriverCard:   return 16;
            case BankCard:          return 17;
            case PhotoSelfie:       return 18;
            case Wait:              return 19;
            case Lock:              return 20;
            case ResetFirstPassport:return 21;
            case ResetSecondPassport:return 22;
            case ResetFirstDriverCard:return 23;
            case ResetSecondDriverCard:return 24;
            case ResetSelfie:       return 25;
            case Active:            return 26;
            case TypeDriverCard:    return 27;
            case ResetPassport:     return 28;
            case ResetDriverCard:   return 29;
            case Sound:             return 30;
            case Failure:           return 31;
            case PhotoSelfieGesture:return 32;
            case ResetSelfieGesture:return 33;
            // Only Email reaches this branch, since every other constant has a case.
            default:                return 0;
        }
    }

    /**
     * Maps an integer code back to its stage; a code outside 1 to 33, including 0 and negatives,
     * yields Email rather than null or an exception, so callers never need a null check but cannot
     * tell an unknown code from Email.
     */
    public static StageChat getStageFromInt(int stage) {
        switch (stage) {
            case 13:  return Support;
            case 14:  return Contract;
            case 1:  return Gender;
            case 2:  return SecondName;
            case 3:  return FirstName;
            case 4:  return MiddleName;
            case 5:  return BornDate;
            case 6:  return Passport;
            case 7:  return IssuedPassport;
            case 8:  return DatePassport;
            case 9:  return AddressPassport;
            case 15: return PhotoPassport;
            case 10: return DriverCard;
            case 11: return DateDriverCard;
            case 12: return CategoryDriverCard;
            case 16: return PhotoDriverCard;
            case 17: return BankCard;
            case 18: return PhotoSelfie;
            case 19: return Wait;
            case 20: return Lock;
            case 21: return ResetFirstPassport;
            case 22: return ResetSecondPassport;
            case 23: return ResetFirstDriverCard;
            case 24: return ResetSecondDriverCard;
            case 25: return ResetSelfie;
            case 26: return Active;
            case 27: return TypeDriverCard;
            case 28: return ResetPassport;
            case 29: return ResetDriverCard;
            case 30: return Sound;
            case 31: return Failure;
            case 32: return PhotoSelfieGesture;
            case 33: return ResetSelfieGesture;
            // The fallback also makes 0 round-trip: Email.getStage() gives 0 and 0 comes back as
            // Email.
            default: return Email;
        }
    }
}
