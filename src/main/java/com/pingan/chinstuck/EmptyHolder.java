/*
 * Package-private class with no fields or methods.
 */
package com.pingan.chinstuck;

class EmptyHolder {
}
