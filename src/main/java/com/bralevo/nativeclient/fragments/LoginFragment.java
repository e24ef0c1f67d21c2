/*
 * An empty Fragment subclass that adds no behaviour.
 */
package com.bralevo.nativeclient.fragments;

import android.app.Fragment;

public class LoginFragment extends Fragment {
}
