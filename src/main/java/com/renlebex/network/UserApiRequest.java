/*
 * Wraps a User in an API request and overrides toString so the inherited string form shows each
 * non-empty password and password confirmation as asterisks of the same length. It then writes the
 * real values back onto the same User object.
 */
package com.renlebex.network;

import com.renlebex.model.User;
import com.renlebex.util.StringUtils;

import java.util.Arrays;

public class UserApiRequest extends ApiRequest {

	protected User user;

	public UserApiRequest(User user) {
		this.user = user;
	}
	
	public User getUser() {
		return user;
	}
	
	public void setUser(User user) {
		this.user = user;
	}
	
	@Override
	public String toString() {
		// replace passwords with *
		String originalPassword = null;
		String originalPasswordConfirmation = null;
		if (user != null) {
			originalPassword = user.getPassword();
			if (StringUtils.notEmpty(originalPassword)) {
				// The mask keeps the length, so a password "abc" becomes "***".
				char maskCharArray[] = new char[originalPassword.length()];
				Arrays.fill(maskCharArray, '*');
				String maskPassword = new String(maskCharArray);
				user.setPassword(maskPassword);
			}
			originalPasswordConfirmation = user.getPasswordConfirmation();
			if (StringUtils.notEmpty(originalPasswordConfirmation)) {
				char maskCharArray[] = new char[originalPasswordConfirmation.length()];
				Arrays.fill(maskCharArray, '*');
				String maskPassword = new String(maskCharArray);
				user.setPasswordConfirmation(maskPassword);
			}
		}
		// serialize to string
		String str = super.toString();
		// restore original passwords
		if (user != null) {
			// Puts back the values read before masking, so callers see the User unchanged once
			// toString returns. This runs only after super.toString has already read the masked
			// values.
			user.setPassword(originalPassword);
			user.setPasswordConfirmation(originalPasswordConfirmation);
		}
		return str;
	}
}
