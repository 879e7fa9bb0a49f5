package com.drarimex.spain.th.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

/**
 * Base of the app's fragments: like BaseActivity, it takes the Realm instance on resume unless it
 * holds an open one (subclasses may also open it earlier) and lets it go when the fragment stops.
 */
public class BaseFragment extends Fragment {
    private Realm realm;

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    /**
     * The id of the form the fragment shows, or -1 when none was given. It is kept in the
     * arguments, so a fragment the system recreates still has it.
     */
    public int getFormId() {
        Bundle arguments = getArguments();
        return arguments == null ? -1 : arguments.getInt("FORM_ID", -1);
    }

    public void setFormId(int formId) {
        Bundle arguments = new Bundle();
        arguments.putInt("FORM_ID", formId);
        setArguments(arguments);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }
}
