/* Stand-in for Firebase, which no registry serves here. */
package com.google.firebase.ktx

object Firebase
