/*
 * Checks the text of Android EditText fields against per-field rules for names, titles, email, a
 * ten-digit mobile number, usernames, address, city, state and passwords. Each check reports its
 * result in one or more of three ways: an error set on the field through setError, a message
 * string returned to the caller, or a boolean. Most passing checks copy the field text into
 * valid_name, valid_email or valid_sign_number, and the matching failures set that field to null.
 * All methods of one instance share these fields, so a caller should read a stored value before
 * running the next check on the same object.
 */
package com.jalvotec.hns.constants;

import android.util.Patterns;
import android.widget.EditText;

public class Validator {

	/**
	 * Boxed outcome of the last check that assigned it; it stays null until some method sets it,
	 * and the boolean methods return it unboxed.
	 */
	Boolean isValid;
	/**
	 * valid_name receives accepted names, titles and usernames, valid_sign_number receives mobile
	 * numbers, and valid_email receives accepted email and password text alike; error_string
	 * carries the messages of the address, city, state and one password check.
	 */
	String error_string, valid_name, valid_sign_number, valid_password,
			valid_email;
	/**
	 * Message returned by the String_ methods; an empty string or a single space means the input
	 * passed, depending on the method.
	 */
	String method_return_string;

	/**
	 * Reports only through setError and valid_name: text must be at least two characters of
	 * letters and spaces, so "Al" passes, "A" fails, and "Jo3" gets "Enter Alphabets Only"; only
	 * the blank branch touches isValid.
	 */
	public void Is_Valid_Person_Name(EditText edt)
			throws NumberFormatException {

		// Blank means empty or exactly one space; two or more spaces pass this test and are judged
		// by the later rules.
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			edt.setError("Enter Name");
			valid_name = null;
			isValid = false;
		} else {
			if (edt.getText().toString().length() <= 1) {
				edt.setError("Enter Name");
				valid_name = null;
			} else {
				if (edt.getText().toString().matches("[a-zA-Z ]+")) {
					edt.setError(null);
					valid_name = edt.getText().toString();
				} else {
					edt.setError("Enter Alphabets Only");
					valid_name = null;
				}
			}
		}
	}

	/**
	 * Spaces are removed before the length and letter tests, so "a b c" becomes "abc" (3 letters)
	 * and passes, while "ab" fails; valid_name still keeps the text with its spaces.
	 */
	public boolean Is_Valid_Case_Title(EditText edt)
			throws NumberFormatException {

		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			valid_name = null;
			isValid = false;
		} else {
			if (edt.getText().toString().replaceAll(" ", "").length() > 2) {
				if (edt.getText().toString().replaceAll(" ", "")
						.matches("[a-zA-Z]+")) {
					valid_name = edt.getText().toString();
					isValid = true;
				} else {
					valid_name = null;
					isValid = false;
				}
			} else {
				valid_name = null;
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Builds its message from the caller's label: with string "Title", blank text returns "Enter
	 * Title", one non-space character returns "Enter valid Title", and anything longer returns ""
	 * with no letter restriction.
	 */
	public String String_Is_Valid_Case_Title(EditText edt, String string)
			throws NumberFormatException {

		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			method_return_string = "Enter " + string;
			valid_name = null;
			isValid = false;
		} else {
			if (edt.getText().toString().replaceAll(" ", "").length() <= 1) {
				method_return_string = "Enter valid " + string;
				valid_name = null;
				isValid = false;
			} else {
				valid_name = edt.getText().toString();
				method_return_string = "";
				isValid = true;
			}
		}
		return method_return_string;
	}

	/**
	 * Returns "" on success; non-blank text that fails isEmailValid returns "Invalid Email
	 * Address".
	 */
	public String String_Is_Valid_Email(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			method_return_string = "Enter Email Adress";
			valid_email = null;
			isValid = false;
		} else {
			if (!isEmailValid(edt.getText().toString())) {
				method_return_string = "Invalid Email Address";
				valid_email = null;
				isValid = false;
			} else {
				method_return_string = "";
				valid_email = edt.getText().toString();
				isValid = true;
			}
		}
		return method_return_string;
	}

	/**
	 * The length is compared with a fixed 10 before the pattern runs, and MaxLen only fills the
	 * message, so with MaxLen 10 a nine-digit entry returns "10 Digit Require ".
	 */
	public String String_Is_Valid_Sign_Number(int MinLen, int MaxLen,
			EditText edt) throws NumberFormatException {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			method_return_string = "Enter Mobile number";
			valid_sign_number = null;
			isValid = false;
		} else {
			{
				if (edt.getText().toString().length() <= 0) {
					method_return_string = "Enter Mobile number";
					valid_sign_number = null;
					isValid = false;
				} else {
					if (Double.valueOf(edt.getText().toString().length()) < 10
							|| Double
									.valueOf(edt.getText().toString().length()) > 10) {
						valid_sign_number = null;
						method_return_string = MaxLen + " Digit Require ";
						isValid = false;
					} else {
						// Ten digits whose first is 7, 8 or 9 pass; "9876543210" is stored in
						// valid_sign_number, while "6123456789" returns the start-digit message.
						if (!edt.getText().toString()
								.matches("^[789][0-9]{9}$")) {

							valid_sign_number = null;
							isValid = false;
							method_return_string = "Must start with 7, 8 or 9.";
						} else {
							isValid = true;
							method_return_string = "";
							valid_sign_number = edt.getText().toString();
						}
					}
				}
			}
		}
		return method_return_string;
	}

	/**
	 * Usernames need at least three characters from lowercase letters, digits, underscore and
	 * hyphen; "john_doe" passes, while "John" fails because of the capital letter and gets the
	 * same message as a space would.
	 */
	public boolean Is_Valid_Person_Username_boolean(EditText edt)
			throws NumberFormatException {
		String user_string = edt.getText().toString();
		if (user_string.equals("") || user_string.equals(null)
				|| user_string.equals(" ")) {
			edt.setError("Enter Username");
			valid_name = null;
			isValid = false;
		} else if (user_string.length() <= 2) {
			edt.setError("Minimum 3 Character required");
			valid_name = null;
			isValid = false;
		} else {
			if (user_string.contains(" ")) {
				edt.setError("Alphabets Only. No special characters allowed");
				valid_name = null;
				isValid = false;
			} else {
				if (!user_string.matches("^[a-z0-9_-]{3,}$")) {
					edt.setError("Alphabets Only. No special characters allowed");
					valid_name = null;
					isValid = false;
				} else {
					edt.setError(null);
					valid_name = edt.getText().toString();
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * Applies the same rules as Is_Valid_Person_Username_boolean but returns the message; success
	 * returns a single space rather than an empty string, so callers must test for that value.
	 */
	public String String_Is_Valid_Person_Username_boolean(EditText edt) {
		String user_string = edt.getText().toString();
		if (user_string.equals("") || user_string.equals(null)
				|| user_string.equals(" ")) {
			method_return_string = "Enter Username";
			valid_name = null;
			isValid = false;
		} else if (user_string.length() <= 2) {
			method_return_string = "Minimum 3 Character required";
			valid_name = null;
			isValid = false;
		} else {
			if (user_string.contains(" ")) {
				method_return_string = "Alphabets Only. No special characters allowed";
				valid_name = null;
				isValid = false;
			} else {
				if (!user_string.matches("^[a-z0-9_-]{3,}$")) {
					method_return_string = "Alphabets Only. No special characters allowed";
					valid_name = null;
					isValid = false;
				} else {
					method_return_string = " ";
					valid_name = edt.getText().toString();
					isValid = true;
				}
			}
		}
		return method_return_string;
	}

	/**
	 * Length counts spaces and must be 6 to 150 inclusive; a five-character address returns
	 * "Please Enter valid Address", and a passing one returns "".
	 */
	public String Is_Valid_Address(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Please Enter Address";
		} else {
			if (edt.getText().toString().length() < 6
					|| edt.getText().toString().length() > 150) {
				error_string = "Please Enter valid Address";
			} else {
				error_string = "";
			}
		}
		return error_string;
	}

	/**
	 * Same limits as Is_Valid_Address, also leaving the matching message in error_string for the
	 * caller to read.
	 */
	public boolean Is_Valid_Address_boolean(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Please Enter Address";
			isValid = false;
		} else {
			if (edt.getText().toString().length() < 6
					|| edt.getText().toString().length() > 150) {
				error_string = "Please Enter valid Address";
				isValid = false;
			} else {
				isValid = true;
				error_string = "";
			}
		}
		return isValid;
	}

	/**
	 * Only rejects blank text, and its message names City whatever field is passed.
	 */
	public String isValidField(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Please Enter City";
		} else {
			error_string = "";
		}
		return error_string;
	}

	/**
	 * Boolean form of isValidField; error_string holds the City message after a failure.
	 */
	public boolean isValidField_boolean(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Please Enter City";
			isValid = false;
		} else {
			isValid = true;
			error_string = "";
		}
		return isValid;
	}

	/**
	 * Only rejects blank text; returns "" otherwise.
	 */
	public String String_Is_Valid_State(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Please Enter State";
		} else {
			error_string = "";
		}
		return error_string;
	}

	public boolean Is_Valid_State_boolean(EditText edt) {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Please Enter State";
			isValid = false;
		} else {
			isValid = true;
			error_string = "";
		}
		return isValid;
	}

	/**
	 * Login names accept uppercase letters, '@' and '.', so "A.b@c" passes here though it fails
	 * the sign-up username check.
	 */
	public boolean Is_Valid_User_login_boolean(EditText edt)
			throws NumberFormatException {
		String user_name_string = edt.getText().toString();
		if (user_name_string.equals("") || user_name_string.equals(null)
				|| user_name_string.equals(" ")) {
			edt.setError("Enter Username");
			valid_name = null;
			isValid = false;
		} else if (user_name_string.length() <= 2) {
			edt.setError("Enter Valid Username");
			valid_name = null;
			isValid = false;
		} else {
			if (user_name_string.contains(" ")) {
				edt.setError("Enter Valid Username");
				valid_name = null;
				isValid = false;
			} else {
				if (!user_name_string.matches("^[A-Za-z0-9_@.-]{3,}$")) {
					edt.setError("Enter Valid Username");
					valid_name = null;
					isValid = false;
				} else {
					edt.setError(null);
					valid_name = edt.getText().toString();
					isValid = true;
				}
			}
		}
		return isValid;
	}

	/**
	 * Length is counted after removing spaces and must be 6 to 30, so "ab cd ef" (6) passes and "
	 * abc  " (3) fails; the accepted text, spaces included, goes into valid_email.
	 */
	public void is_Valid_Password(EditText edt) {

		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			edt.setError("Enter Password");
			valid_email = null;
			isValid = false;
		} else {
			if (edt.getText().toString().replaceAll(" ", "").length() >= 6
					&& edt.getText().toString().replaceAll(" ", "").length() <= 30) {
				edt.setError(null);
				valid_email = edt.getText().toString();
			} else {
				edt.setError("6 to 30 Character Required");
				valid_email = null;
			}
		}

	}

	/**
	 * Returns a single space on success, and the failure messages otherwise, through error_string.
	 */
	public String String_is_Valid_Password_boolean(EditText edt) {

		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			error_string = "Enter Password";
			valid_email = null;
			isValid = false;
		} else {
			if (edt.getText().toString().replaceAll(" ", "").length() >= 6
					&& edt.getText().toString().replaceAll(" ", "").length() <= 30) {
				valid_email = edt.getText().toString();
				error_string = " ";
				isValid = true;
			} else {
				error_string = "6 to 30 Character Required";
				valid_email = null;
				isValid = false;
			}
		}
		return error_string;
	}

	/**
	 * Same 6 to 30 rule as is_Valid_Password, also returning the outcome.
	 */
	public boolean is_Valid_Password_boolean(EditText edt) {

		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			edt.setError("Enter Password");
			valid_email = null;
			isValid = false;
		} else {
			if (edt.getText().toString().replaceAll(" ", "").length() >= 6
					&& edt.getText().toString().replaceAll(" ", "").length() <= 30) {
				edt.setError(null);
				valid_email = edt.getText().toString();
				isValid = true;
			} else {
				edt.setError("6 to 30 Character Required");
				valid_email = null;
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Login passwords need only 3 to 30 non-space characters, so "abc" passes here but fails
	 * is_Valid_Password_boolean.
	 */
	public boolean is_Valid_Password_login_boolean(EditText edt) {

		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			edt.setError("Enter Password");
			valid_email = null;
			isValid = false;
		} else {
			if (edt.getText().toString().replaceAll(" ", "").length() >= 3
					&& edt.getText().toString().replaceAll(" ", "").length() <= 30) {
				edt.setError(null);
				valid_email = edt.getText().toString();
				isValid = true;
			} else {
				edt.setError("Enter valid Password");
				valid_email = null;
				isValid = false;
			}
		}
		return isValid;
	}

	/**
	 * Has no separate blank check; any text goes straight to isEmailValid, and it sets no field
	 * error.
	 */
	public boolean Is_Valid_Email_boolean(EditText edt) {
		if (!isEmailValid(edt.getText().toString())) {
			valid_email = null;
			isValid = false;
		} else {
			valid_email = edt.getText().toString();
			isValid = true;
		}
		return isValid;
	}

	public void Is_Valid_Email(EditText edt) {
		if (edt.getText().toString().replaceAll(" ", "") == null) {
			edt.setError("Enter Email");
			valid_email = null;
		} else {
			if (!isEmailValid(edt.getText().toString().replaceAll(" ", ""))) {
				edt.setError("Enter Email");
				valid_email = null;
			} else {
				edt.setError(null);
				valid_email = edt.getText().toString();
			}
		}
	}

	/**
	 * matches() requires the whole input, not just a substring, to fit Patterns.EMAIL_ADDRESS.
	 */
	boolean isEmailValid(CharSequence email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * Same length and start-digit rules as String_Is_Valid_Sign_Number, but every failure shows
	 * the one message "Enter Valid number" on the field.
	 */
	public boolean Is_Valid_Sign_Number_Validation_boolean(int MinLen,
			int MaxLen, EditText edt) throws NumberFormatException {
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			edt.setError("Enter Valid number");
			valid_sign_number = null;
			isValid = false;
		} else {
			{
				if (edt.getText().toString().length() <= 0) {
					edt.setError("Enter Valid number");
					valid_sign_number = null;
					isValid = false;
				} else {
					if (Double.valueOf(edt.getText().toString().length()) < 10
							|| Double
									.valueOf(edt.getText().toString().length()) > 10) {
						edt.setError("Enter Valid number");
						valid_sign_number = null;
						isValid = false;
					} else {
						if (!edt.getText().toString()
								.matches("^[789][0-9]{9}$")) {

							edt.setError("Enter Valid number");
							valid_sign_number = null;
							isValid = false;
						} else {
							edt.setError(null);
							isValid = true;
							valid_sign_number = edt.getText().toString();
						}
					}
				}
			}
		}
		return isValid;
	}

	/**
	 * Here the length is compared with MaxLen while the pattern still demands ten digits, so with
	 * MaxLen 11 an eleven-digit entry clears the length test and then fails the pattern; isValid
	 * changes only on the blank and pattern failures.
	 */
	public void Is_Valid_Sign_Number_Validation(int MinLen, int MaxLen,
			EditText edt) throws NumberFormatException {
		String MobilePattern = "^[7-9][0-9]{9}$";
		if (edt.getText().toString().equals("")
				|| edt.getText().toString().equals(null)
				|| edt.getText().toString().equals(" ")) {
			edt.setError("Enter Mobile number");
			valid_sign_number = null;
			isValid = false;
		} else {
			{
				if (edt.getText().toString().length() <= 0) {
					edt.setError("Enter Mobile number");
					valid_sign_number = null;
				} else {
					if (Double.valueOf(edt.getText().toString().length()) < MaxLen
							|| Double.valueOf(edt.getText().length()) > MaxLen) {
						edt.setError("Out of Range " + MaxLen);
						valid_sign_number = null;
					} else {
						if (!edt.getText().toString().matches(MobilePattern)) {

							edt.setError("Starting with 7, 8 or 9.");
							valid_sign_number = null;
							isValid = false;
						} else {
							edt.setError(null);
							valid_sign_number = edt.getText().toString();
						}
					}
				}
			}
		}
	}

}
