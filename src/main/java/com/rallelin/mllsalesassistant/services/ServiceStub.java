/*
 * Empty package-private class with no members or behaviour.
 */
package com.rallelin.mllsalesassistant.services;

class ServiceStub {
}
