// Stand-in for SQLDroid's driver under the obfuscated name the chat database loads: the real driver from Maven Central.
package org.sqldroid;

public class g extends SQLDroidDriver {
}
