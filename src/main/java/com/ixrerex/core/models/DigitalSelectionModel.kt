/*
 * Selection that pairs a country with the digital document type chosen for it.
 */
package com.ixrerex.core.models

import com.ixrerex.core.data.country.Country
import com.ixrerex.core.data.digitaldocument.DigitalDocumentType

class DigitalSelectionModel(
    country: Country,
    val digitalDocumentType: DigitalDocumentType
) : SelectionModel(country)
