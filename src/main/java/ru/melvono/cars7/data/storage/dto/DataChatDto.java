/*
 * Wraps a Result code and a DataChat object of text settings. DataChat has only String fields,
 * each returned as stored by a getter of matching name, with no default applied. Nothing here
 * assigns the fields, so a value never set stays null and callers must allow for that. The getters
 * are declared in a different order from the fields, so look members up by name.
 */
package ru.melvono.cars7.data.storage.dto;

public class DataChatDto
{
    private int Result;
    private DataChat Data;

    public int getResult()
    {
        return Result;
    }

    /**
     * Returns null when no Data object was set, so check it before calling any DataChat getter.
     */
    public DataChat getData()
    {
        return Data;
    }

    public static class DataChat
    {
        /**
         * Welcome texts come in first, second and third forms, and only the second and third have
         * Deferred variants.
         */
        private String WelcomeText;
        private String SecondWelcomeText;
        private String ThirdWelcomeText;
        private String DeferredSecondWelcomeText;
        private String DeferredThirdWelcomeText;
        private String LockText;
        private String ResetText;
        private String ResetPassport;
        private String Failure;
        /**
         * SimpleResetSound and ResetSound are plain Strings like the other fields; nothing in this
         * class loads or interprets them.
         */
        private String SimpleResetSound;
        private String ResetSound;

        private String HelloText;
        private String StartText;
        private String MiddleText;
        private String SecondText;

        private String TextBeforeCard;
        private String PhotoPassport;
        private String EmailEnter;
        private String FirstNameEnter;
        private String SecondNameEnter;
        private String MiddleNameEnter;
        private String BornDateEnter;
        private String PhotoSelfie;
        private String TextSelfie;
        private String PhotoSelfieGesture;
        private String PassportEnter;
        private String IssuedEnter;
        private String DatePassportEnter;
        private String AddressEnter;
        private String DriverCardEnter;
        private String DateDriverCardEnter;
        private String CategoryEnter;
        private String CardEnter;

        /**
         * TextTypeDriverCard and TypeDriverCard are separate String fields with separate getters.
         */
        private String TextTypeDriverCard;
        private String PhotoDriverCard;
        private String TypeDriverCard;
        private String GenderEnter;

        private String ErrorPassportEnter;
        private String ErrorDriverCardEnter;
        private String FirstSupport;
        private String SecondSupport;
        private String NotCorrectEmail;
        private String NotCorrectBornDate;
        private String AfterBornDate;
        private String TextDocument;
        private String RegistrationText;
        private String EndText;

        /**
         * ResultPhotoPassport is declared apart from the other passport fields, but its getter
         * sits right after getPhotoPassport.
         */
        private String ResultPhotoPassport;

        /**
         * The getters start with the HelloText group, although the welcome, lock and reset fields
         * are declared first.
         */
        public String getHelloText()
        {
            return HelloText;
        }

        public String getStartText()
        {
            return StartText;
        }

        public String getMiddleText()
        {
            return MiddleText;
        }

        public String getSecondText()
        {
            return SecondText;
        }

        public String getFirstSupport()
        {
            return FirstSupport;
        }

        public String getSecondSupport()
        {
            return SecondSupport;
        }

        public String getTextDocument()
        {
            return TextDocument;
        }

        public String getRegistrationText()
        {
            return RegistrationText;
        }

        public String getEmailEnter()
        {
            return EmailEnter;
        }

        public String getNotCorrectEmail()
        {
            return NotCorrectEmail;
        }

        public String getGenderEnter()
        {
            return GenderEnter;
        }



        /**
         * The name getters run SecondName, FirstName, MiddleName, while the fields are declared
         * FirstName, SecondName, MiddleName.
         */
        public String getSecondNameEnter()
        {
            return SecondNameEnter;
        }

        public String getFirstNameEnter()
        {
            return FirstNameEnter;
        }

        public String getMiddleNameEnter()
        {
            return MiddleNameEnter;
        }

        public String getBornDateEnter()
        {
            return BornDateEnter;
        }

        public String getNotCorrectBornDate()
        {
            return NotCorrectBornDate;
        }

        public String getAfterBornDate()
        {
            return AfterBornDate;
        }

        public String getPassportEnter()
        {
            return PassportEnter;
        }

        public String getErrorPassportEnter()
        {
            return ErrorPassportEnter;
        }

        public String getIssuedEnter()
        {
            return IssuedEnter;
        }

        public String getDatePassportEnter()
        {
            return DatePassportEnter;
        }

        public String getAddressEnter()
        {
            return AddressEnter;
        }

        public String getPhotoPassport()
        {
            return PhotoPassport;
        }

        public String getResultPhotoPassport()
        {
            return ResultPhotoPassport;
        }

        public String getDriverCardEnter()
        {
            return DriverCardEnter;
        }

        public String getErrorDriverCardEnter()
        {
            return ErrorDriverCardEnter;
        }

        public String getDateDriverCardEnter()
        {
            return DateDriverCardEnter;
        }

        public String getCategoryEnter()
        {
            return CategoryEnter;
        }

        public String getTextTypeDriverCard()
        {
            return TextTypeDriverCard;
        }

        public String getPhotoDriverCard()
        {
            return PhotoDriverCard;
        }

        public String getTypeDriverCard()
        {
            return TypeDriverCard;
        }

        public String getPhotoSelfie()
        {
            return PhotoSelfie;
        }

        public String getTextSelfie()
        {
            return TextSelfie;
        }

        public String getTextBeforeCard()
        {
            return TextBeforeCard;
        }

        public String getCardEnter() {
            return CardEnter;
        }

        public String getEndText()
        {
            return EndText;
        }


        /**
         * The welcome, lock, reset, failure and sound getters come last here, although their
         * fields are declared first.
         */
        public String getWelcomeText() {
            return WelcomeText;
        }

        public String getSecondWelcomeText() {
            return SecondWelcomeText;
        }

        public String getDeferredSecondWelcomeText() {
            return DeferredSecondWelcomeText;
        }

        public String getDeferredThirdWelcomeText() {
            return DeferredThirdWelcomeText;
        }

        public String getThirdWelcomeText() {
            return ThirdWelcomeText;
        }

        public String getLockText() {
            return LockText;
        }

        public String getResetText() {
            return ResetText;
        }

        public String getResetPassport() {
            return ResetPassport;
        }

        public String getFailure() {
            return Failure;
        }

        public String getSimpleResetSound() {
            return SimpleResetSound;
        }

        public String getResetSound() {
            return ResetSound;
        }

        /**
         * getPhotoSelfieGesture sits at the end of the class, away from getPhotoSelfie and
         * getTextSelfie.
         */
        public String getPhotoSelfieGesture() {
            return PhotoSelfieGesture;
        }
    }
}
