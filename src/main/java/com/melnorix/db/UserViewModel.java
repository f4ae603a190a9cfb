/*
 * Holds a LiveData list of UserInfo records for UI observers to read through getUserLiveData.
 */
package com.melnorix.db;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.melnorix.bean.UserInfo;

import java.util.List;

public class UserViewModel extends ViewModel {
    
    private LiveData<List<UserInfo>> userLiveData;
    
    public LiveData<List<UserInfo>> getUserLiveData() {
        return userLiveData;
    }
    
}
