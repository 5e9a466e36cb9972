package com.fr.general.data;

/**
 * Stand-in for the host platform's TableDataException: a table could not be read.
 */
public class TableDataException extends Exception {
}
