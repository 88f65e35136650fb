"""Moments (朋友圈) - the feed with search and pages, likes, replies, delete, post."""
import time

from server import route, db, ok, fail, find, new_id, save_upload

SIZE = 10


def _moment(m, user):
    return {"id": m["id"], "fbr": m["fbr"], "fbnr": m["fbnr"], "fbsj": m["fbsj"], "txurl": m["txurl"],
            "urls": m["urls"], "dzr": m["dzr"], "hfnrList": m["hfnrList"],
            "flag": "1" if m["fbrId"] == user["id"] else "0", "dzflag": user["xm"] in m["dzr"]}


def _one(req):
    hits = find("pyq", id=req.params["id"])
    return hits[0] if hits else None


@route("pyq/getPyqxx", auth=True)
def feed(req):
    q = req.params
    rows = [m for m in sorted(db["pyq"], key=lambda m: m["fbsj"], reverse=True)
            if q.get("xm", "") in m["fbr"] and q.get("dwmc", "") in m["dwmc"]]
    index = int(q.get("index") or 0)
    part = rows[index * SIZE:(index + 1) * SIZE]
    following = str(index + 1) if len(rows) > (index + 1) * SIZE else "-1"
    return ok(index=following, loginName=req.user["xm"], loginUrl=req.user.get("txurl", ""),
              list=[_moment(m, req.user) for m in part])


@route("pyq/addPyqdz", auth=True)
def like(req):
    m = _one(req)
    if m is None:
        return fail(204, "动态不存在")
    if req.user["xm"] not in m["dzr"]:
        m["dzr"].append(req.user["xm"])
    return ok()


@route("pyq/savePyqhf", auth=True)
def reply(req):
    m = _one(req)
    if m is None or not req.params["hfnr"]:
        return fail(204, "参数不合法！")
    ids = [int(h["id"]) for p in db["pyq"] for h in p["hfnrList"]]
    m["hfnrList"].append({"id": str(max(ids, default=0) + 1), "hfrxm": req.user["xm"], "hfnr": req.params["hfnr"]})
    return ok()


@route("pyq/deletePyqxx", auth=True)
def delete(req):
    m = _one(req)
    if m is None or m["fbrId"] != req.user["id"]:
        return fail(204, "只能删除自己的动态")
    db["pyq"].remove(m)
    return ok()


@route("pyq/savePyqxx", auth=True)
def post(req):
    urls = [save_upload(req, name) for name in sorted(req.files)]
    if not req.params.get("fbnr") and not urls:
        return fail(204, "参数不合法！")
    db["pyq"].append({"id": new_id("pyq"), "fbrId": req.user["id"], "fbr": req.user["xm"],
                      "dwmc": req.user.get("dwmc", ""), "fbnr": req.params.get("fbnr", ""),
                      "fbsj": time.strftime("%Y-%m-%d %H:%M:%S"), "txurl": "", "urls": urls,
                      "dzr": [], "hfnrList": []})
    return ok()
