/*
 * Process-wide singleton that runs the password-based login flow and reports its end through the
 * default EventBus. setLoginTask runs the login task with the credentials, and loginFinished
 * routes the response. A failure posts a sticky fail event, a password policy above -1 opens the
 * reset-password screen, and anything else starts the temp-token task. setTempTokenFinished turns
 * the token into a sticky success or fail event. Posting sticky means a subscriber that registers
 * later still receives the last result.
 */
package com.bralevo.nativeclient.fragments;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

import com.bralevo.nativeclient.NativeClient;
import com.bralevo.nativeclient.activities.ResetPasswordActivity;
import com.bralevo.nativeclient.pas.PASAcceptTermsAndConditions;
import com.bralevo.nativeclient.pas.PASAsynkGetTempToken;
import com.bralevo.nativeclient.pas.PASAsynkLogin;
import com.bralevo.nativeclient.pas.PASLoginResponse;
import com.bralevo.nativeclient.pas.SessionValidationByTCVersionData;
import com.bralevo.nativeclient.utils.log.NCLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class PasLoginFragment {
    private PASLoginResponse response;
    private EventBus eventBus;
    private PASAsynkLogin loginTask;
    private PASAsynkGetTempToken tempTokenTask;
    private List<NameValuePair> params;
    private static PasLoginFragment instance;
    
    private PasLoginFragment() {    
        eventBus = EventBus.getDefault();
        params = new ArrayList<NameValuePair>();
        // Registering in the constructor lets onEvent receive TermsAndConditionAcceptEvent for the
        // life of the process, as the singleton is never unregistered.
        EventBus.getDefault().register(this);
    }
    
    public static PasLoginFragment get() {
        // Double-checked creation, with the constructor run at most once while the class lock is
        // held.
        if(instance == null) {
            synchronized (PasLoginFragment.class) {
                if(instance == null) {
                    instance = new PasLoginFragment();
                }
            }
        }       
        return instance;
    }
    
    public void setLoginTask(PASAsynkLogin task, String userName, String password) {
        this.loginTask = task;
        loginTask.execute(userName, password);
    }
    
    public void setTempTokenTask(PASAsynkGetTempToken task) {
        this.tempTokenTask = task;
        tempTokenTask.execute();
    }
    
    public void loginFinished(PASLoginResponse response) {
        this.response = response;
        NCLog.i("LoginFinishedStatus=" + response.isSuccess());
        loginTask = null;
        if (!response.isSuccess()) {
            eventBus.postSticky(new OnPasLoginFailEvent(response));            
        } else {
            boolean isTocEnabled = false;
            if(isTocEnabled && !response.isValidatedByTermsAndCondition()){
                showTermsAndConditionsDialog(response.getData());
            } else if(response.getPasswordPolicy() > -1) {
                startChangePasswordActivity(response.getPasswordPolicy());
            } else {
                setTempTokenTask(new PASAsynkGetTempToken(this));
            }

        }
    }
    
    public void startChangePasswordActivity(int passPolicy) {
        Intent intent = new Intent(NativeClient.app(), ResetPasswordActivity.class);
        // The policy travels under the key "java.lang.Integer". The current activity receives the
        // result under request code 1001.
        intent.putExtra(Integer.class.getName(), passPolicy);
        NativeClient.getCurrentActivity().startActivityForResult(intent, 1001);
    }

    public PASLoginResponse getResponse() {
        return response;
    }    
    
    public void setTempTokenFinished(String token) {
        tempTokenTask = null;        
        if(token == null) {
            NCLog.i("PasLoginFragment: TOKEN IS NULL");  
            // A null token is reported as a failed response built here with code -1, so
            // subscribers handle it like any other login failure.
            eventBus.postSticky(new OnPasLoginFailEvent(new PASLoginResponse(false, -1, 0, null, null)));
        } else {          
            eventBus.postSticky(new OnPassLoginSuccessEvent(token));
        }
    }

    public void onTermsAndConditionsAccepted() {
        setTempTokenTask(new PASAsynkGetTempToken(this));
    }

    private void showTermsAndConditionsDialog(SessionValidationByTCVersionData data) {
        DialogFragment newFragment = new TermsAndConditionDialog();
        Bundle args = new Bundle();
        args.putString(TermsAndConditionDialog.URL, data.getTcVersionUrl());
        args.putString(TermsAndConditionDialog.VERSION, data.getTermVersionReference());
        newFragment.setArguments(args);
        newFragment.show(NativeClient.getCurrentActivity().getFragmentManager(), "dialog");
    }
    
    public void onEvent(TermsAndConditionAcceptEvent event) {
        new PASAcceptTermsAndConditions(this).execute(event.getTermVersionReference());
    }
    
    public static class OnPassLoginSuccessEvent {
        private final String token;
        
        public OnPassLoginSuccessEvent(String token) {
            this.token = token;
        }
        
        public String getToken() {
            return token;
        }
    }
    
    public static class OnPasLoginFailEvent {
        private final PASLoginResponse response;
        
        public OnPasLoginFailEvent(PASLoginResponse response) {
            this.response = response;
        }
        
        public PASLoginResponse getResponse() {
            return response;
        }
    }
    
    public List<NameValuePair> getParams() {
        return params;
    }
    
    public void setParams(List<NameValuePair> params) {
        // A null argument keeps the existing list, so getParams never returns null.
        if(params != null) {
            this.params = params;
        }
    }
}
