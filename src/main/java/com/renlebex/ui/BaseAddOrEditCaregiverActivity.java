/*
 * Turns the shared person form into a caregiver editor. A caregiver passed in the intent with an
 * id switches on edit mode and prefills the fields; otherwise a new caregiver is added.
 * proceedWithRequest builds an update or create request, lets the flavour adjust it, stores it in
 * mRequest and sends it. The sticky reply that matches mRequest finishes the screen with the saved
 * caregiver under KEY_CAREGIVER.
 */
package com.renlebex.ui;

import android.content.Intent;
import android.os.Bundle;

import com.renlebex.R;
import com.renlebex.model.Caregiver;
import com.renlebex.network.ApiRequest;
import com.renlebex.network.GaloreAPI;
import com.renlebex.network.requests.CreateCaregiverRequest;
import com.renlebex.network.requests.UpdateCaregiverRequest;
import com.renlebex.network.responses.CreateCaregiverResponse;
import com.renlebex.network.responses.UpdateCaregiverResponse;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a caregiver, or edits the one passed under KEY_CAREGIVER, on the person form. The saved
 * caregiver goes back to the caller under KEY_CAREGIVER.
 */
public abstract class BaseAddOrEditCaregiverActivity extends AddOrEditPersonDataActivity {

    Caregiver mSuppliedCaregiver;

    /** Lets the flavour tag or adjust the request before it is sent. */
    protected abstract void modifyRequest(ApiRequest request);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSuppliedCaregiver = (Caregiver) getIntent().getSerializableExtra("KEY_CAREGIVER");
        setTitle(isEditing() ? R.string.edit_caregiver : R.string.add_caregiver);
        // Prefills only on first creation, so after recreation the restored field text is kept
        // rather than overwritten with the supplied values.
        if (savedInstanceState == null && isEditing()) {
            mFirstNameTextInputEditText.setText(mSuppliedCaregiver.getFirstName());
            mLastNameTextInputEditText.setText(mSuppliedCaregiver.getLastName());
            mEmailTextInputEditText.setText(mSuppliedCaregiver.getEmail());
            mPhoneNoTextInputEditText.setText(mSuppliedCaregiver.getPhone());
        }
    }

    @Override
    public void proceedWithRequest(String firstName, String lastName, String phone, String email) {
        Caregiver caregiver = new Caregiver();
        // Copying the id makes the update target the supplied record; a new caregiver goes out
        // without one.
        if (isEditing()) {
            caregiver.setId(mSuppliedCaregiver.getId());
        }
        caregiver.setFirstName(firstName);
        caregiver.setLastName(lastName);
        caregiver.setEmail(email);
        caregiver.setPhone(mPhoneNumberHelper.getPhoneNumber());

        ApiRequest request = isEditing() ? new UpdateCaregiverRequest(caregiver) : new CreateCaregiverRequest(caregiver);
        // The flavour sees the request before it is stored in mRequest and sent.
        modifyRequest(request);
        mRequest = request;
        GaloreAPI.execute(request);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(CreateCaregiverResponse response) {
        if (response.of(mRequest)) {
            finishWithCaregiver(response.getCaregiver());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onApiResponse(UpdateCaregiverResponse response) {
        if (response.of(mRequest)) {
            finishWithCaregiver(response.getCaregiver());
        }
    }

    @Override
    public boolean hasInputBeenMade() {
        // When adding, any non-blank field counts as input; when editing, any field that differs
        // from the supplied caregiver does, with the phone compared through samePhone.
        if (!isEditing()) {
            return !mFirstNameTextInputEditText.getText().toString().trim().isEmpty()
                    || !mLastNameTextInputEditText.getText().toString().trim().isEmpty()
                    || !mEmailTextInputEditText.getText().toString().trim().isEmpty()
                    || !mPhoneNoTextInputEditText.getText().toString().trim().isEmpty();
        }
        return !EditBasicUserInfoActivity.same(mSuppliedCaregiver.getFirstName(), mFirstNameTextInputEditText.getText().toString())
                || !EditBasicUserInfoActivity.same(mSuppliedCaregiver.getLastName(), mLastNameTextInputEditText.getText().toString())
                || !EditBasicUserInfoActivity.same(mSuppliedCaregiver.getEmail(), mEmailTextInputEditText.getText().toString())
                || !EditBasicUserInfoActivity.samePhone(mSuppliedCaregiver.getPhone(), mPhoneNoTextInputEditText.getText().toString());
    }

    @Override
    public String getErrorMessage() {
        // Fallback message text, worded for update or add to match the mode.
        return getString(isEditing() ? R.string.sorry_something_went_wrong_when_trying_to_update_caregiver
                : R.string.sorry_something_went_wrong_when_trying_to_add_caregiver);
    }

    /**
     * A caregiver passed without an id is treated as a new one, so the form opens in add mode with
     * no prefill.
     */
    boolean isEditing() {
        return mSuppliedCaregiver != null && mSuppliedCaregiver.getId() != null;
    }

    private void finishWithCaregiver(Caregiver caregiver) {
        // Clears the pending request and unlocks the form before returning the server's copy of
        // the caregiver with RESULT_OK.
        mRequest = null;
        loading(false);
        Intent data = new Intent();
        data.putExtra("KEY_CAREGIVER", caregiver);
        setResult(RESULT_OK, data);
        finish();
    }
}
