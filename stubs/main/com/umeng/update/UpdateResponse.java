// Stand-in for an update found by the update check; this stand-in never finds one.
package com.umeng.update;

public class UpdateResponse {
}
