// Stand-in for Firebase Auth (in-memory, in-process): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
}
