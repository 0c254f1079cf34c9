package cn.belrotor.launcher2;

/**
 * 启动器解锁枚举状态
 */
enum UnlockState {
    /**
     * 需要解锁
     */
    NeedToUnlock,
    /**
     * 解锁错误，需要更正
     */
    NeedToUnlockWrong,
    /**
     * 锁定
     */
    LockedOut
}
