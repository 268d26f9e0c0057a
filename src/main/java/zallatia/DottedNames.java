package zallatia;

import naming.NameResolver;

public class DottedNames
{
    // Decodes segment n of a three-part dotted string; null if the string does not have exactly three parts.
    private static String segmentAt(String token, int n)
    {
	String[] segments = null;
	String result = null;

	if (token != null)
	{
	    segments = token.split("\\.");
	}
	
	// Trailing empty parts are dropped by split, so "a.b." counts as two parts and returns null.
	if (segments != null && segments.length == 3)
	{
	    result = NameResolver.decodeSegment(segments[n]);
	}

	return result;
    }

    public static String middleSegment(String token)
    {
	return segmentAt(token, 1);
    }
}
