package unnamed;

import java.util.List;

public class IntegerKeyframeTrack extends KeyframeSource<Integer, Integer> {

    public IntegerKeyframeTrack(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public KeyframeEvaluator<Integer, Integer> createEvaluator() {
        return new IntegerKeyframeEvaluator(this.keyframes);
    }
}
