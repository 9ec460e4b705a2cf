/*
 * Reads and writes one boolean insurance flag held by the inherited preferences manager, with no
 * server call.
 */
package ru.melvono.cars7.mvp.models;

public class MenuInsuranceModel extends AbstractModel {

    public boolean getStatusInsurance(){
        return mPreferencesManager.getInsurance();
    }

    public void saveInsurance(boolean isInsurance){
        mPreferencesManager.saveInsurance(isInsurance);
    }
}
