package cn.belrotor.launcher2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工作区状态保存创建器
 */
final class WorkspaceStateCreator implements Parcelable.Creator {

    /**
     * 从包裹中提取状态
     *
     * @param parcel 包裹
     * @return 状态保存器
     */
    public final Object createFromParcel(Parcel parcel) {
        return new Workspace.SavedState(parcel);
    }

    /**
     * 获取新的数组
     *
     * @param size 数组大小
     * @return 状态保存器数组
     */
    public final Object[] newArray(int size) {
        return new Workspace.SavedState[size];
    }

}
