/*
 * Supplies photo and remark hint tasks keyed by item type, order code and sub code, all built
 * through PhotoRemarkTargets. Status hints without a Context always come back empty, while the
 * Context version adds at most one task per call from a nested table of codes. Summary hints load
 * each item synchronously from the shared store, only for item type 1, and context summary hints
 * add a group photo target for item type 0.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;

public class LoadingEquipmentPanelProvider implements HintSource
{
  /**
   * Returns a new empty list, whatever the arguments.
   */
  @Override
  public List<HintTask> buildStatusHints(int itemType, long[] orderStatusIds, String orderCode, String orderSubCode)
  {
    return new ArrayList<>();
  }

  @Override
  public List<HintTask> buildContextStatusHints(Context context, int itemType, long[] orderStatusIds, String orderCode, String orderSubCode)
  {
    List<HintTask> hintTaskList = new ArrayList<>();
    // Returns before the string switches, since switching on a null String throws
    // NullPointerException.
    if (orderCode == null || orderSubCode == null)
    {
      return hintTaskList;
    }
    // Only item types 1 and 2 yield a task; for example, type 1, code "1", sub "10" gives a photo
    // target, while type 2 with the same codes gives a remark target.
    switch (itemType)
    {
      case 1:
        switch (orderCode)
        {
          case "1":
            switch (orderSubCode)
            {
              case "2":
              case "10":
                hintTaskList.add(
                    PhotoRemarkTargets.photoTargetForOrder(itemType, orderStatusIds, orderCode, orderSubCode));
                break;
            }
            break;
          case "3":
            switch (orderSubCode)
            {
              case "108":
              case "109":
              case "110":
              case "111":
              case "112":
              case "113":
              // "217" appears only under item type 1, code "3".
              case "217":
                hintTaskList.add(
                    PhotoRemarkTargets.remarkTargetForOrder(itemType, orderStatusIds, orderCode, orderSubCode));
            }
            break;
        }
        break;
      case 2:
        switch (orderCode)
        {
          case "1":
            switch (orderSubCode)
            {
              case "10":
              case "11":
              case "12":
              case "13":
                hintTaskList.add(
                    PhotoRemarkTargets.remarkTargetForOrder(itemType, orderStatusIds, orderCode, orderSubCode));
                break;
            }
            break;
          case "3":
            switch (orderSubCode)
            {
              case "601":
              case "603":
              case "605":
              case "606":
              case "607":
              case "608":
              case "609":
                hintTaskList.add(
                    PhotoRemarkTargets.remarkTargetForOrder(itemType, orderStatusIds, orderCode, orderSubCode));
                break;
            }
            break;
          // Code "5" accepts just "601" and "603", a subset of code "3"'s list.
          case "5":
            switch (orderSubCode)
            {
              case "601":
              case "603":
                hintTaskList.add(
                    PhotoRemarkTargets.remarkTargetForOrder(itemType, orderStatusIds, orderCode, orderSubCode));
                break;
            }
            break;
        }
        break;
    }
    return hintTaskList;
  }

  @Override
  public List<HintTask> buildSummaryHints(int itemType, long[] orderStatusIds, String orderCode, String orderSubCode)
  {
    List<HintTask> hintTaskList = new ArrayList<>();
    // Only itemType 1 reads orderStatusIds; for other types the array is never touched.
    switch (itemType)
    {
      case 1:
        for (long orderStatusId : orderStatusIds)
        {
          // Each id is resolved from the shared store through StoreHolder; take(1) keeps the first
          // emitted item, and the call blocks until it arrives.
          BlockingObservable awaiter = new BlockingObservable<>(StoreHolder.getInstance().getStore().itemFor(orderStatusId));
          Observable limited = Observable.create(new OnSubscribeLift(awaiter.o.onSubscribe, new OperatorTake<>(1)));
          HintTask hintTask = PhotoRemarkTargets.photoTargetForPermissions(orderStatusId, orderCode, orderSubCode,
          (MediaItem) awaiter.blockForSingle(
          Observable.create(new OnSubscribeLift(limited.onSubscribe, OperatorSingle.Holder.INSTANCE))
          )
          );
          // Ids for which photoTargetForPermissions returns null add no task.
          if (hintTask != null)
          {
            hintTaskList.add(hintTask);
          }
        }
        break;
    }
    return hintTaskList;
  }

  @Override
  public List<HintTask> buildContextSummaryHints(Context context, int itemType, long[] orderStatusIds, String orderCode, String orderSubCode)
  {
    List<HintTask> hintTaskList = new ArrayList<>();
    // Only orderCode needs a null check here, because orderSubCode is passed along rather than
    // switched on or compared.
    if (orderCode == null)
    {
      return hintTaskList;
    }
    switch (itemType)
    {
      case 0:
        if (orderCode.equals("1") || orderCode.equals("4"))
        {
          hintTaskList.add(PhotoRemarkTargets.photoTargetForGroup(itemType, orderStatusIds, orderCode, orderSubCode));
        }
        break;
    }
    return hintTaskList;
  }
}
