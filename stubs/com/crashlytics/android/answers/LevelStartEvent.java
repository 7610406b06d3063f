// A stand-in for Fabric Answers' level start event (served by no registry).
package com.crashlytics.android.answers;

public class LevelStartEvent extends PredefinedEvent<LevelStartEvent> {
}
