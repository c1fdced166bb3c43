/*
 * Prefills the inherited form fields from the User in the intent, but only on first creation, so
 * that edits restored after a rotation are not overwritten. On submit it builds a new User holding
 * only the id and the form values, flags whether the phone differs, stores the request in mRequest
 * and sends it. The sticky handler checks that the response belongs to mRequest, clears it and
 * finishes with RESULT_OK. hasInputBeenMade compares the form with the supplied user field by
 * field.
 */
package com.renlebex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.User;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.EditBasicUserInfoRequest;
import com.renlebex.network.responses.EditBasicUserInfoResponse;
import com.renlebex.util.BaseScreenBuilder;
import com.renlebex.util.MixpanelUtils;
import com.renlebex.util.PhoneNumberHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Edits the signed-in user's name, email and phone (PATCH /v1/users/{id}). The response goes back
 * to the profile under KEY_RESPONSE; the profile asks for a code when the phone changed.
 */
public class EditBasicUserInfoActivity extends AddOrEditPersonDataActivity {

    User mSuppliedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.edit_profile);
        // If no user was supplied, the screen finishes. The return keeps the lines below from
        // dereferencing null.
        mSuppliedUser = (User) getIntent().getSerializableExtra("KEY_USER");
        if (mSuppliedUser == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            mFirstNameTextInputEditText.setText(mSuppliedUser.getFirstName());
            mLastNameTextInputEditText.setText(mSuppliedUser.getLastName());
            mEmailTextInputEditText.setText(mSuppliedUser.getEmail());
            mPhoneNoTextInputEditText.setText(mSuppliedUser.getPhone());
        }
    }

    @Override
    public void proceedWithRequest(String firstName, String lastName, String phone, String email) {
        User user = new User();
        // Only the id is taken from the supplied user. Any field not set here stays at the User
        // default.
        user.setId(mSuppliedUser.getId());
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setEmail(email);
        // The phone comes from mPhoneNumberHelper, not from the phone argument.
        user.setPhone(mPhoneNumberHelper.getPhoneNumber());

        EditBasicUserInfoRequest request = new EditBasicUserInfoRequest(user);
        // The phone counts as changed only when the two numbers differ after both go through
        // PhoneNumberHelper, so formatting alone does not set the flag.
        request.setPhoneChange(!samePhone(mSuppliedUser.getPhone(), user.getPhone()));
        request.setTag(MixpanelUtils.getViewTagForMixpanel(getCallerName()));
        mRequest = request;
        GaloreAPI.execute(request);
    }

    /**
     * With sticky set, a response posted while no subscriber was registered is still delivered on
     * registering. The of check drops responses that belong to other requests.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(EditBasicUserInfoResponse response) {
        if (!response.of(mRequest)) {
            return;
        }
        mRequest = null;
        loading(false);
        Intent data = new Intent();
        // The whole response object goes back to the caller as a serializable extra.
        data.putExtra("KEY_RESPONSE", response);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean hasInputBeenMade() {
        // A difference in any one of the four fields counts as input.
        return !same(mSuppliedUser.getFirstName(), mFirstNameTextInputEditText.getText().toString())
                || !same(mSuppliedUser.getLastName(), mLastNameTextInputEditText.getText().toString())
                || !same(mSuppliedUser.getEmail(), mEmailTextInputEditText.getText().toString())
                || !samePhone(mSuppliedUser.getPhone(), mPhoneNoTextInputEditText.getText().toString());
    }

    @Override
    public String getErrorMessage() {
        return getString(R.string.sorry_something_went_wrong_when_trying_to_update_your_info);
    }

    /**
     * A null value counts as empty and surrounding whitespace is ignored. For example, same(null,
     * "  ") is true and same(" Ann ", "Ann") is true.
     */
    static boolean same(String a, String b) {
        return (a == null ? "" : a.trim()).equals(b == null ? "" : b.trim());
    }

    /** Compares the ten digits the numbers come down to, whatever their formatting. */
    static boolean samePhone(String a, String b) {
        // Each number gets its own helper, so the two results are formatted the same way before
        // they are compared with equals.
        PhoneNumberHelper helperA = new PhoneNumberHelper();
        helperA.setAndFormat(a);
        PhoneNumberHelper helperB = new PhoneNumberHelper();
        helperB.setAndFormat(b);
        return helperA.getPhoneNumber().equals(helperB.getPhoneNumber());
    }

    public static class ScreenBuilder extends BaseScreenBuilder {
        public ScreenBuilder(Activity activity, User user) {
            super(activity, EditBasicUserInfoActivity.class);
            intent.putExtra("KEY_USER", user);
        }
    }
}
