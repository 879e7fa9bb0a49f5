package com.drarimex.spain.th.ui.common;

import androidx.fragment.app.Fragment;

import io.realm.Realm;

/**
 * Base of the app's fragments: holds the Realm instance a fragment opens when it first needs it,
 * and lets it go when the fragment stops.
 */
public class BaseFragment extends Fragment {
    private Realm realm;

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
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
