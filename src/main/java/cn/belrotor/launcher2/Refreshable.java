package cn.belrotor.launcher2;

/**
 * 可刷新接口
 */
public interface Refreshable {
    /**
     * 刷新操作
     */
    void refresh();
}
