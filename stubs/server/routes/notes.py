"""Notes and complaints (帮扶笔记).

A helper keeps notes on the households he helps (pkh by bfrId, as helping_objects.py keeps them).
Collection bfbj (seed/notes.json) are the notes (qzzt "0"), each with its household pkhbh, writer userId
and text bfxq. A complaint sent through bfbj/editJjbrcDetail (qzzt "1", with caseTitle...) is kept in
help_platform.py's question list qzwt as a 12345 work order (is12345 "1"), so that the help platform lists
it.
"""
import json
import time

from server import route, db, ok, fail, find, new_id


@route("bfbj/getPkhList", auth=True)
def households(req):
    return ok(list=[dict({k: h.get(k, "") for k in ("pkhbh", "jtrks", "ssxq", "ssxz", "ssc", "cbh", "fqnd", "jd")},
                         hz=h["hzxm"], zjh=h["hzsfzh"], lxfs=h["hzlxfs"]) for h in find("pkh", bfrId=req.user["id"])])


@route("bfbj/getBfbjList", auth=True)
def notes(req):
    mine = find("bfbj", userId=req.user["id"], pkhbh=req.params["pkhbh"],
                qzzt=req.params.get("qzzt", "0"))
    mine.sort(key=lambda n: n["fbsj"], reverse=True)
    return ok(list=[{"id": n["id"], "pkhbh": n["pkhbh"], "fbsj": n["fbsj"], "qzxq": n["bfxq"],
                     "qzzt": n["qzzt"]} for n in mine])


@route("bfbj/getJjbrcDetail", auth=True)
def note(req):
    hits = find("bfbj", id=req.params["id"], userId=req.user["id"])
    if not hits:
        return fail(204, "笔记不存在")
    return ok(result={k: hits[0].get(k, "") for k in ("id", "pkhbh", "xm", "jtrks", "dz", "bfxq", "czwt")})


@route("bfbj/deleteBfbjList", auth=True)
def delete_note(req):
    hits = find("bfbj", id=req.params["id"], userId=req.user["id"])
    if not hits:
        return fail(204, "笔记不存在")
    db["bfbj"].remove(hits[0])
    return ok()


def _complaint(req, data):
    now = time.strftime("%Y-%m-%d %H:%M:%S")
    if not data.get("caseTitle", "").strip() or not data.get("caseContent", "").strip():
        return fail(204, "参数不合法！")
    db.setdefault("qzwt", []).append(dict(
        data, id=new_id("qzwt"), fbrId=req.user["id"], fbr=req.user["xm"], fbsj=now[:10],
        qzlx="", qzdw="", czwt=data["caseTitle"], qzxq=data["caseContent"], qzzt="1",
        is12345="1", hzxm=data.get("username", ""), dz=data.get("userAddress", ""),
        qzrlxdh=data.get("userPhone", ""), pkhlxfs="", caseState="待受理",
        receiveTimeForShow=now))
    return ok()


@route("bfbj/editJjbrcDetail", auth=True)
def save_note(req):
    data = json.loads(req.params["result"])
    if data.get("qzzt") == "1":
        return _complaint(req, data)
    if not data.get("bfxq", "").strip():
        return fail(204, "参数不合法！")
    if data.get("id"):
        hits = find("bfbj", id=data["id"], userId=req.user["id"])
        if not hits:
            return fail(204, "笔记不存在")
        hits[0]["bfxq"] = data["bfxq"]
        return ok()
    if not find("pkh", bfrId=req.user["id"], pkhbh=data.get("pkhbh", "")):
        return fail(204, "参数不合法！")
    db["bfbj"].append({"id": new_id("bfbj"), "userId": req.user["id"], "pkhbh": data["pkhbh"],
                       "xm": data.get("xm", ""), "jtrks": data.get("jtrks", ""),
                       "dz": data.get("dz", ""), "bfxq": data["bfxq"], "czwt": "", "qzzt": "0",
                       "fbsj": time.strftime("%Y-%m-%d %H:%M:%S")})
    return ok()
