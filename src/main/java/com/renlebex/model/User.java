/*
 * Holds the signed-in user's profile, kids and caregivers, payment methods, notification choices
 * and server counters, filled by Gson from the server and sent back in sign-in and update
 * requests. Most members are plain accessors. The few that compute give defaults for absent data:
 * boolean permissions read false when unset, the full name falls back to null, and payment methods
 * are merged from cards and bank accounts on each call. update() copies the non-null fields of a
 * fresh server copy into this instance, so any screen holding this object keeps the same reference
 * while its data changes.
 */
package com.renlebex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The app's user, as the server returns it and as the sign-in requests send it ("user": {...}).
 * Gender is 1 for male and 2 for female. Amounts are in cents. Fields left null are not sent.
 */
public class User extends GaloreObject {

    /**
     * Name parts are stored as given; trimming happens only when getFullName joins them.
     */
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    @SerializedName("email")
    String email;
    @SerializedName("phone")
    String phone;
    /**
     * Password and its confirmation are set by the app for requests; update() never copies them
     * from another user, so a server copy cannot clear them.
     */
    @SerializedName("password")
    String password;
    @SerializedName("password_confirmation")
    String passwordConfirmation;
    @SerializedName("facebook_id")
    String facebookId;
    @SerializedName("facebook_access_token")
    String facebookAccessToken;
    /**
     * Boxed so that an unset gender stays null and is left out of requests; setGender boxes the
     * int it is given.
     */
    @SerializedName("gender")
    Integer gender;
    @SerializedName("authentication_token")
    String authenticationToken;
    @SerializedName("avatar_small")
    String avatarSmall;
    @SerializedName("avatar_thumb")
    String avatarThumb;
    @SerializedName("created")
    Date created;

    /**
     * These list fields stay null when the server omitted them, and their getters return that null
     * rather than an empty list, so callers must check before iterating.
     */
    @SerializedName("kids")
    List<Kid> kids;
    @SerializedName("caregivers")
    List<Caregiver> caregivers;
    @SerializedName("cards")
    List<PaymentCard> cards;
    @SerializedName("bank_accounts")
    List<BankAccount> bankAccounts;
    @SerializedName("user_credits")
    List<UserCredit> userCredits;

    /**
     * Null means the server did not send the choice; the matching getter then reads false, and a
     * setter stores a non-null value, so from then on the choice is sent.
     */
    @SerializedName("text_permission")
    Boolean textPermission;
    @SerializedName("reminder_email_permission")
    Boolean reminderEmailPermission;
    @SerializedName("marketing_email_permission")
    Boolean marketingEmailPermission;
    @SerializedName("automated_email_permission")
    Boolean automatedEmailPermission;
    @SerializedName("push_permission")
    Boolean pushPermission;

    /**
     * Counters stay null when absent and their getters pass that null on; unboxing one without a
     * check would throw.
     */
    @SerializedName("purchase_count")
    Integer purchaseCount;
    @SerializedName("paid_reservation_count")
    Integer paidReservationCount;
    @SerializedName("free_reservation_count")
    Integer freeReservationCount;
    @SerializedName("provider_count")
    Integer providerCount;
    @SerializedName("lifetime_spend")
    Integer lifetimeSpend;

    // ---------------------------------------------------------------- identity

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** First and last name joined by a space; null when both are empty. */
    public String getFullName() {
        // join trims each part and skips null or blank ones, so firstName " Ann " with lastName
        // null gives "Ann", and two nulls give the empty string, which is mapped to null below.
        String name = Venue.join(" ", firstName, lastName);
        return name.isEmpty() ? null : name;
    }

    /** The name shown for the user, e.g. on reviews: the full name. */
    public String getName() {
        // Null whenever getFullName is null, so callers showing it need a fallback.
        return getFullName();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getFacebookAccessToken() {
        return facebookAccessToken;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /** The token the server issues at sign-in; sent back in the Authentication-Token header. */
    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public String getAvatarSmall() {
        return avatarSmall;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public Date getCreated() {
        return created;
    }

    // ---------------------------------------------------------------- people and payment

    public List<Kid> getKids() {
        return kids;
    }

    public void setKids(List<Kid> kids) {
        this.kids = kids;
    }

    public List<Caregiver> getCaregivers() {
        return caregivers;
    }

    public void setCaregivers(List<Caregiver> caregivers) {
        this.caregivers = caregivers;
    }

    public List<PaymentCard> getCards() {
        return cards;
    }

    /**
     * Cards then bank accounts, in a new list; null when the server sent neither.
     */
    public List<PaymentMethod> getPaymentMethods() {
        // Null is returned only when both lists are absent; one empty list on its own still gives
        // an empty, non-null result.
        if (cards == null && bankAccounts == null) {
            return null;
        }
        // A fresh list on each call, so adding to or removing from it leaves cards and
        // bankAccounts unchanged; cards come first, then bank accounts.
        List<PaymentMethod> methods = new ArrayList<>();
        if (cards != null) methods.addAll(cards);
        if (bankAccounts != null) methods.addAll(bankAccounts);
        return methods;
    }

    /** The payment method marked primary, or null. */
    public PaymentMethod getPrimaryPaymentMethod() {
        List<PaymentMethod> methods = getPaymentMethods();
        if (methods != null) {
            // The first primary method in list order wins, so a primary card is returned ahead of
            // a primary bank account.
            for (PaymentMethod method : methods) {
                if (method.isPrimary()) {
                    return method;
                }
            }
        }
        return null;
    }

    public List<UserCredit> getUserCredits() {
        return userCredits;
    }

    // ---------------------------------------------------------------- notification preferences

    public boolean getTextPermission() {
        // A null field counts as not permitted; the other permission getters follow the same rule.
        return textPermission != null && textPermission;
    }

    public void setTextPermission(boolean textPermission) {
        this.textPermission = textPermission;
    }

    public boolean getReminderEmailPermission() {
        return reminderEmailPermission != null && reminderEmailPermission;
    }

    public void setReminderEmailPermission(boolean reminderEmailPermission) {
        this.reminderEmailPermission = reminderEmailPermission;
    }

    public boolean getMarketingEmailPermission() {
        return marketingEmailPermission != null && marketingEmailPermission;
    }

    public void setMarketingEmailPermission(boolean marketingEmailPermission) {
        this.marketingEmailPermission = marketingEmailPermission;
    }

    public boolean getAutomatedEmailPermission() {
        return automatedEmailPermission != null && automatedEmailPermission;
    }

    public void setAutomatedEmailPermission(boolean automatedEmailPermission) {
        this.automatedEmailPermission = automatedEmailPermission;
    }

    public boolean getPushPermission() {
        return pushPermission != null && pushPermission;
    }

    public void setPushPermission(boolean pushPermission) {
        this.pushPermission = pushPermission;
    }

    // ---------------------------------------------------------------- counters

    public Integer getPurchaseCount() {
        return purchaseCount;
    }

    public Integer getPaidReservationCount() {
        return paidReservationCount;
    }

    public Integer getFreeReservationCount() {
        return freeReservationCount;
    }

    public Integer getProviderCount() {
        return providerCount;
    }

    public Integer getLifetimeSpend() {
        return lifetimeSpend;
    }

    /**
     * Takes every field the other user carries (non-null) into this one, so that screens holding
     * this object see the server's latest values. Passwords and the id are left alone.
     */
    public void update(User other) {
        // A null argument leaves this user unchanged.
        if (other == null) {
            return;
        }
        // Each field is copied only when the other user has it, so a partial response keeps the
        // values this object already had; for example, another user with only email set changes
        // the email alone.
        if (other.firstName != null) firstName = other.firstName;
        if (other.lastName != null) lastName = other.lastName;
        if (other.email != null) email = other.email;
        if (other.phone != null) phone = other.phone;
        if (other.facebookId != null) facebookId = other.facebookId;
        if (other.facebookAccessToken != null) facebookAccessToken = other.facebookAccessToken;
        if (other.gender != null) gender = other.gender;
        // A new authentication token replaces the old one; a response without one keeps the token
        // from sign-in.
        if (other.authenticationToken != null) authenticationToken = other.authenticationToken;
        if (other.avatarSmall != null) avatarSmall = other.avatarSmall;
        if (other.avatarThumb != null) avatarThumb = other.avatarThumb;
        if (other.created != null) created = other.created;
        // Lists are taken by reference, not merged: an empty list from the server replaces the
        // current one, and later changes to the other user's list show here too.
        if (other.kids != null) kids = other.kids;
        if (other.caregivers != null) caregivers = other.caregivers;
        if (other.cards != null) cards = other.cards;
        if (other.bankAccounts != null) bankAccounts = other.bankAccounts;
        if (other.userCredits != null) userCredits = other.userCredits;
        // Boolean.FALSE is non-null, so a permission turned off on the server does overwrite a
        // true value here.
        if (other.textPermission != null) textPermission = other.textPermission;
        if (other.reminderEmailPermission != null) reminderEmailPermission = other.reminderEmailPermission;
        if (other.marketingEmailPermission != null) marketingEmailPermission = other.marketingEmailPermission;
        if (other.automatedEmailPermission != null) automatedEmailPermission = other.automatedEmailPermission;
        if (other.pushPermission != null) pushPermission = other.pushPermission;
        if (other.purchaseCount != null) purchaseCount = other.purchaseCount;
        if (other.paidReservationCount != null) paidReservationCount = other.paidReservationCount;
        if (other.freeReservationCount != null) freeReservationCount = other.freeReservationCount;
        if (other.providerCount != null) providerCount = other.providerCount;
        if (other.lifetimeSpend != null) lifetimeSpend = other.lifetimeSpend;
    }
}
