// Stand-in for Umeng update's UpdateResponse (com.umeng.update): the update found by a check (the stand-in never finds one).
package com.umeng.update;

public class UpdateResponse {
}
