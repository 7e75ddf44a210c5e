package com.norvabex.unionsdk;

/**
 * Stand-in for the union SDK's request slot (an ad service): what a load asks for.
 */
public class QiSlot {

    String codeId;
    int count;
    int adType;
    String token;

    public static class Builder {
        private final QiSlot slot = new QiSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder count(int count) {
            slot.count = count;
            return this;
        }

        public Builder adType(int adType) {
            slot.adType = adType;
            return this;
        }

        public Builder token(String token) {
            slot.token = token;
            return this;
        }

        public QiSlot build() {
            return slot;
        }
    }
}
