// Stand-in for Firebase common KTX (com.google.firebase:firebase-common-ktx): the `Firebase` entry object
// that the product extensions (Firebase.analytics) hang on. The served firebase-common cannot start on
// Robolectric (see FirebaseInstallations), so it is not used.
package com.google.firebase.ktx

object Firebase
