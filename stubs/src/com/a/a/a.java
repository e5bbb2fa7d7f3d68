// Stand-in for com.a.a.a, a class of an obfuscated library that is not available. The app uses it
// only as the type of a field of MyApplication, so it has no members.
package com.a.a;

public class a {
}
