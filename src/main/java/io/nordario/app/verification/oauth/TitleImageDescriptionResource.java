/*
 * Immutable group of four int values, title, imageSrc, description and buttonText, with value
 * equality over all four fields and a hash combined from them in the same order.
 */
package io.nordario.app.verification.oauth;

public final class TitleImageDescriptionResource {
    public final int title;
    public final int imageSrc;
    public final int description;
    public final int buttonText;

    public TitleImageDescriptionResource(int title, int imageSrc, int description, int buttonText) {
        this.title = title;
        this.imageSrc = imageSrc;
        this.description = description;
        this.buttonText = buttonText;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TitleImageDescriptionResource)) {
            return false;
        }
        TitleImageDescriptionResource other = (TitleImageDescriptionResource) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (title != other.title) {
            return false;
        }
        if (imageSrc != other.imageSrc) {
            return false;
        }
        if (description != other.description) {
            return false;
        }
        return buttonText == other.buttonText;
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier chain. For title 1, imageSrc 2, description 3 and buttonText 4, the
        // steps give 31, 1023, 31806 and finally 31810. Large values wrap on int overflow without
        // error.
        int result = Integer.hashCode(title) * 31;
        result = (Integer.hashCode(imageSrc) + result) * 31;
        result = (Integer.hashCode(description) + result) * 31;
        return Integer.hashCode(buttonText) + result;
    }

    @Override
    public final String toString() {
        return "Resource(title=" + title + ", imageSrc=" + imageSrc + ", description=" + description + ", buttonText=" + buttonText + ")";
    }
}
