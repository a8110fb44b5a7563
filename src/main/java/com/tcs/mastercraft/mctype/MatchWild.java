package com.tcs.mastercraft.mctype;

/**
 * This class contains a utility routine for doing pattern matching like that found in command interpreters.
 */
public final class MatchWild {

	public static boolean matchWild(String text, String pattern) {

		/* iPtr indexes the pattern; iStr indexes the text */
		int iStr = 0;
		int iPtr = 0;
		int strLength = text.length();
		int ptrLength = pattern.length();
		char ch;

		for (; iPtr < ptrLength;) {
			// '?' matches any single character, may never match end of
			// iString!
			ch = pattern.charAt(iPtr++);
			if (ch == '?') {
				if (++iStr > strLength)
					return false;

			} else if (ch == '[') {
				boolean wantIt = true;
				boolean seenIt = false;
				// '[...]' masks a bunch of characters, may never match end
				// iStr!
				if (iStr >= strLength)
					return false;

				if (iPtr < ptrLength && pattern.charAt(iPtr) == '!') {
					// '[!...]' inverts the mask.
					wantIt = false;
					iPtr++;
				}

				for (; iPtr < ptrLength && (ch = pattern.charAt(iPtr)) != ']'; iPtr++) {

					if (iPtr + 2 < ptrLength && pattern.charAt(iPtr + 1) == '-') { // Range.
						if (text.charAt(iStr) >= ch && text.charAt(iStr) <= pattern.charAt(iPtr + 2))
							seenIt = true;

						iPtr += 2;
					} else if (ch == text.charAt(iStr)) {
						seenIt = true;
					}
				}

				if (iPtr >= ptrLength || wantIt != seenIt)
					return false;
				else {
					iPtr++;
					iStr++;
				}
			}

			// '*' matches any characters, including the empty string.
			else if (ch == '*') {
				// If at end of iPattern, we know we match
				if (iPtr >= ptrLength)
					return true;

				// Recurse on the remainder of the iPattern
				do {
					if (matchWild(text.substring(iStr), pattern.substring(iPtr))) {
						return true;
					}
				} while (++iStr < strLength); // Unless there's a match, that
												// is

				// At end of text string, but more iPattern is left.
				return false;
			} // else '\' unmasks (next) special character.

			else if (ch == '\\') {
				if (iPtr < ptrLength && iStr < strLength && pattern.charAt(iPtr++) == text.charAt(iStr++))
					continue;
				return false;
			}

			// An ordinary character.
			else {

				if (iStr >= strLength || ch != text.charAt(iStr++))
					return false;
			}
		}// Either iPat or iString is at end of string; is both at end?
		return iStr == strLength;
	}
}
