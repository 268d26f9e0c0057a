package ixrerex.nfc;

import org.jmrtd.lds.icao.DG11File;
import org.jmrtd.lds.icao.DG12File;

/** The chip's optional data groups: personal details (DG11) and document details (DG12); either may be null. */
public record AdditionalData(DG11File personalDetails, DG12File documentDetails) {
}
