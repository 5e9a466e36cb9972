package com.fr.data;

import com.fr.general.data.DataModel;

/**
 * Stand-in for the host platform's AbstractDataModel: the base of table data models.
 */
public abstract class AbstractDataModel implements DataModel {
}
