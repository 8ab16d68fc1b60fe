// Stand-in for Firebase's DatabaseReference, which is not served here: only the type of a field.
package com.google.firebase.database;

public class DatabaseReference {
}
