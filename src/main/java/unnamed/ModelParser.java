package unnamed;

import java.io.IOException;

class ModelParser {
    /**
     * The order of these keys gives the case numbers in parse: nm is 0, ind 1, ks 2, hd 3.
     */
    static JsonFieldReader.KeyOptions fieldNames = JsonFieldReader.KeyOptions.of("nm", "ind", "ks", "hd");

    /**
     * Reads one JSON object's fields; absent keys keep their defaults: a null name and opacity,
     * matteType 0, hidden false.
     */
    static ShapeModel parse(JsonFieldReader json, Composition composition)
            throws IOException {
        String name = null;
        int matteType = 0;
        AnimatableValue opacity = null;
        boolean hidden = false;

        while (json.hasNext()) {
            switch (json.selectName(fieldNames)) {
                case 0:
                    name = json.nextString();
                    break;
                case 1:
                    matteType = json.nextInt();
                    break;
                case 2:
                    opacity = AnimatableValueParser.parse(json, composition);
                    break;
                case 3:
                    hidden = json.nextBoolean();
                    break;
                default:
                    // Unknown keys are skipped so the reader stays in step with the next name.
                    json.skipValue();
            }
        }

        return new ShapeModel(name, matteType, opacity, hidden);
    }
}
