package unnamed;

public class ColorUtils {
    private static float linearToSrgb(float component) {
        // 0.41666666 is 1/2.4, the inverse of the exponent used in srgbToLinear.
        return (component <= 0.0031308f) ? (component * 12.92f) : (float) (Math.pow(component, 0.41666666f) * 1.055f - 0.055f);
    }

    /**
     * Blends RGB in linear light. Black to white at ratio 0.5 gives 188 (0xBC) per channel, not
     * 128. Equal colors are returned unchanged.
     */
    public static int interpolateColor(float ratio, int fromColor, int toColor) {
        if (fromColor == toColor) {
            return fromColor;
        }

        float fromA = ((fromColor >> 24) & 0xFF) / 255f;
        float fromR = srgbToLinear(((fromColor >> 16) & 0xFF) / 255f);
        float fromG = srgbToLinear(((fromColor >> 8) & 0xFF) / 255f);
        float fromB = srgbToLinear((fromColor & 0xFF) / 255f);

        float toA = ((toColor >> 24) & 0xFF) / 255f;
        float toR = srgbToLinear(((toColor >> 16) & 0xFF) / 255f);
        float toG = srgbToLinear(((toColor >> 8) & 0xFF) / 255f);
        float toB = srgbToLinear((toColor & 0xFF) / 255f);

        float r = linearToSrgb(fromR + (toR - fromR) * ratio) * 255f;
        float g = linearToSrgb(fromG + (toG - fromG) * ratio) * 255f;
        float b = linearToSrgb(fromB + (toB - fromB) * ratio) * 255f;
        // Alpha is blended directly, without any sRGB conversion.
        int a = Math.round((fromA + (toA - fromA) * ratio) * 255f);

        return (a << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }

    private static float srgbToLinear(float component) {
        return (component <= 0.04045f) ? (component / 12.92f) : (float) Math.pow((component + 0.055f) / 1.055f, 2.4f);
    }
}
