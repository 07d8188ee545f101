/*
 * Declares an empty class with no fields, methods or state.
 */
package com.rallelin.mllsalesassistant.contentprovider;

public class ProviderStub {
}
